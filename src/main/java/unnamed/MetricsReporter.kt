package unnamed

object MetricsReporter {
    /** Sends a metric with up to five optional tags; the tags not given are left out. */
    fun send(sender: MetricsSender, name: String, value: Number?, tag0: Any? = null, tag1: Any? = null, tag2: Any? = null, tag3: Any? = null, tag4: Any? = null) {
        sender.send(name, value, listOfNotNull(tag0, tag1, tag2, tag3, tag4))
    }
}
