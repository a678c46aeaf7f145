/*
 * Decides whether a URL's file is in the cache store and reports how long the lookup took, under a
 * success or failure metric name.
 */
package unnamed

import kotlin.time.DurationUnit
import kotlin.time.TimeSource

class FileCacheChecker(
    val storage: CacheStore,
    val settings: ConfigurationProvider,
    val analytics: MetricsSender,
    val urlHasher: UrlHasher
) {

    suspend fun isFileCached(url: String): Boolean {
        val startTime = TimeSource.Monotonic.markNow()
        // The storage key is the hashed URL when the current configuration asks for hashed file
        // names. settings must be a DefaultConfigurationProvider, or the cast throws.
        val key = if ((settings as DefaultConfigurationProvider).current().useHashedFileNames()) {
            urlHasher.hash(url)
        } else {
            StringUtils.fileNameOf(url)
        }
        val isCached = storage.isCached(key)
        val metricName = if (isCached) "native_show_is_file_cached_success_time" else "native_show_is_file_cached_failure_time"
        MetricsReporter.send(analytics, metricName, startTime.elapsedNow().toDouble(DurationUnit.MILLISECONDS))
        return isCached
    }

}
