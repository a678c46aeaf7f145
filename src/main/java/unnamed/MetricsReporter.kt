package unnamed

object MetricsReporter {
    /**
     * Sends a metric with up to five optional tags. As in a Kotlin default call, bit i + 2 of
     * defaults marks the i-th tag as not given.
     */
    fun send(sender: MetricsSender, name: String, value: Number?, tag0: Any?, tag1: Any?, tag2: Any?, tag3: Any?, tag4: Any?, defaults: Int) {
        val tags = listOf(tag0, tag1, tag2, tag3, tag4).filterIndexed { i, tag -> tag != null && defaults and (4 shl i) == 0 }
        sender.send(name, value, tags.filterNotNull())
    }
}
