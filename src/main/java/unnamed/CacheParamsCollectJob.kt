/*
 * Gathers cache parameters for one tracked event from up to two sources, the ad response itself
 * and the server cache params on its ad object. It merges them into one map and hands that map to
 * the callback on the main dispatcher. Each source is consulted only when the event is listed in
 * that source's enabled-event set.
 */
package unnamed

import io.bidmachine.AdResponse
import io.bidmachine.AdResponseCacheParamsCollector
import io.bidmachine.TrackEventType
import kotlinx.coroutines.withContext

class CacheParamsCollectJob(
    val collector: AdResponseCacheParamsCollector,
    val eventType: TrackEventType,
    val adResponse: AdResponse?,
    val callback: AdResponseCacheParamsCollector.Callback
) : Job() {

    override suspend fun collectCacheParams(scope: JobScope) {
        val result = buildMap<String, Any?> {
            if (eventType in collector.adResponseCacheEnabledEvents) {
                // A failing source is skipped so the remaining params are still reported
                try {
                    adResponse?.let {
                        val params = collector.adResponseCacheParamsAdapter.getCacheParams(it)
                        if (!params.isNullOrEmpty()) {
                            putAll(params)
                        }
                    }
                } catch (ignored: Throwable) {
                }
            }
            // This block runs after the first one, so on a duplicate key this source's value
            // replaces the earlier one.
            if (eventType in collector.adaptiveResourcesCacheEnabledEvents) {
                try {
                    adResponse?.adObject?.params?.serverCacheParams?.let {
                        val params = collector.adaptiveResourcesCacheParamsAdapter.getCacheParams(it)
                        if (!params.isNullOrEmpty()) {
                            putAll(params)
                        }
                    }
                } catch (ignored: Throwable) {
                }
            }
        }
        collector.logger.log("AdResponseCacheParamsCollector") { "collectCacheParams: $result. Event: $eventType" }
        // The callback fires even when no source is enabled or every source fails; in that case it
        // receives an empty map.
        withContext(collector.mainDispatcher) {
            callback.onParamsReady(result)
        }
    }

}
