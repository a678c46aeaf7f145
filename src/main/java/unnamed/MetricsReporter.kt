package unnamed

object MetricsReporter {
    /** Sends a metric under its name and value, with no tags. */
    fun send(sender: MetricsSender, name: String, value: Number?) {
        sender.send(name, value, emptyList())
    }
}
