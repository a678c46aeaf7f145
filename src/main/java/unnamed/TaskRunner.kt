/*
 * Serves bridge calls by branching on the integer kind and casting target to the collaborator that
 * kind expects. Kinds 0 to 3 answer yes-or-no questions: whether an intent resolves to an
 * activity, whether the measurement API is enabled, whether a URL's file is cached, and whether a
 * named placement's content is ready. Kind 4 and every other kind go through runSuspend. A target
 * of the wrong type for its kind fails with a ClassCastException.
 */
package unnamed

import android.adservices.AdServicesState
import android.adservices.measurement.MeasurementManager
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.OutcomeReceiver
import kotlinx.coroutines.asExecutor
import org.json.JSONObject
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class TaskRunner(
    val kind: Int,
    val target: Any?,
) : BridgeFunction {
    override suspend fun invoke(args: Array<Any?>): Any? {
        return when (kind) {
            0 -> run {
                val appId = args[0] as String
                // The event object is optional; without it, packageName, action and extras are all
                // null.
                val event = args.getOrNull(1) as? JSONObject
                val packageName = event?.optString("packageName")
                // A missing action key falls back to ACTION_VIEW, while a missing packageName
                // yields an empty string from optString.
                val action = event?.optString("action", Intent.ACTION_VIEW)
                val extras = event?.optJSONObject("extras")
                val resolver = target as IntentResolver
                val extrasMap = extras?.toMap()
                val context = resolver.contextHolder.applicationContext
                if (context == null) {
                    resolver.logger.error("AndroidCanOpenIntent: ApplicationContext not initialized", null)
                    false
                } else {
                    val intent = resolver.intentFactory.create(appId, packageName, action, extrasMap)
                    runCatching {
                        context.packageManager.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY) != null
                    }.getOrDefault(false)
                }
            }

            1 -> run {
                val checker = target as MeasurementStatusChecker
                // These checks run in order, and the first failing one returns false, so the
                // measurement status is only queried once the platform level and extension version
                // allow it.
                when {
                    Build.VERSION.SDK_INT < 33 -> false
                    AdServicesVersion.get() < 4 -> false
                    checker.getMeasurementManager() == null -> false
                    !AdServicesState.isAdServicesStateEnabled() -> false
                    else -> suspendCoroutine<Boolean> { continuation ->
                        val manager = checker.getMeasurementManager()
                        // The manager is fetched again here, and a null result still resumes with
                        // false so the coroutine does not stay suspended on this path.
                        if (manager != null) {
                            manager.getMeasurementApiStatus(
                                checker.dispatchers.background.asExecutor(),
                                object : OutcomeReceiver<Int, Exception> {
                                    // Only the enabled state maps to true; any other status code
                                    // gives false.
                                    override fun onResult(result: Int) {
                                        continuation.resume(result == MeasurementManager.MEASUREMENT_API_STATE_ENABLED)
                                    }

                                    override fun onError(error: Exception) {
                                        continuation.resume(false)
                                    }
                                }
                            )
                        } else {
                            continuation.resume(false)
                        }
                    }
                }
            }

            2 -> run { (target as FileCacheChecker).isFileCached(args[0] as String) }
            3 -> run {
                val placementName = (args[0] as JSONObject).optString("placementName")
                val checker = target as PlacementContentChecker
                val placement = checker.sdk.placementRegistry.find(placementName)
                // The placement type is not known at compile time, so readiness is queried reflectively
                val method = placement?.javaClass?.getDeclaredMethod("isContentReady")
                (method?.invoke(placement) as Boolean?) ?: false
            }

            4 -> runSuspend(args)
            else -> runSuspend(args)
        }
    }

    suspend fun runSuspend(args: Array<Any?>): Any? {
        return when (kind) {
            // The cast only checks the target's type; the returned map is fixed and reads nothing
            // from the provider.
            4 -> run {
                target as SdkInfoProvider
                buildMap<String, Any> {
                    put("version", "1.4.9-Unity3d")
                    put("partnerName", "Unity3d")
                    put("partnerVersion", "1")
                }
            }

            else -> run {
                val request = args[0] as JSONObject
                val content = request.optString("content")
                // When a key is absent, optInt yields 0 and optString an empty string, and those
                // values go to the store unchanged.
                val version = request.optInt("version")
                val store = target as ContentVersionStore
                val result = store.update(version, content.toContentBytes())
                // The reply echoes the store's result, not the request.
                buildMap<String, Any> {
                    put("version", result.version)
                    put("content", result.content.toContentString())
                }
            }
        }
    }
}
