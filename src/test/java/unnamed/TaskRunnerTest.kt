/*
 * Tests TaskRunner's dispatch by kind under Robolectric, each kind paired with its own target.
 * Kind 0 checks whether an intent resolves, kind 1 measures status and kind 2 checks the file
 * cache. Kind 3 checks placement content, kind 4 returns SDK info and kind 5 updates a versioned
 * content store. ContextHolder is shared state: tests set its application context, and tearDown
 * clears it so one test's context never reaches the next.
 */
package unnamed

import android.content.Intent
import android.content.pm.ResolveInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class TaskRunnerTest {
    @get:Rule
    val folder = TemporaryFolder()

    @After
    fun tearDown() {
        ContextHolder.applicationContext = null
    }

    /**
     * Spreads the varargs into the array that invoke takes and runs the suspend call to completion
     * on this thread.
     */
    private fun call(kind: Int, target: Any, vararg args: Any?): Any? = runBlocking { TaskRunner(kind, target).invoke(arrayOf(*args)) }

    @Test
    fun kind0AsksWhetherAnIntentResolves() {
        val resolver = IntentResolver(ContextHolder, RequestLogger(), IntentFactory())
        val event = JSONObject().put("packageName", "com.example.store").put("extras", JSONObject().put("id", 7))
        // With no application context the resolver answers false and logs why.
        assertEquals(false, call(0, resolver, "market://details?id=x", event))
        assertEquals("AndroidCanOpenIntent: ApplicationContext not initialized", ShadowLog.getLogsForTag(RequestLogger.TAG).last().msg)

        val app = RuntimeEnvironment.getApplication()
        ContextHolder.applicationContext = app
        assertEquals(false, call(0, resolver, "market://details?id=x", event))
        // This intent repeats the event's URL, package and extras with ACTION_VIEW, so the shadow
        // package manager matches the one the resolver builds. Before it is registered, the answer
        // stays false even with a context.
        val intent = IntentFactory().create("market://details?id=x", "com.example.store", Intent.ACTION_VIEW, mapOf("id" to 7))
        shadowOf(app.packageManager).addResolveInfoForIntent(intent, ResolveInfo())
        assertEquals(true, call(0, resolver, "market://details?id=x", event))
    }

    @Test
    fun kind1AnswersTheMeasurementStatusOfThisHost() {
        ContextHolder.applicationContext = RuntimeEnvironment.getApplication()
        // The status answer is false under the Robolectric application.
        assertEquals(false, call(1, MeasurementStatusChecker(CoroutineDispatchers(Dispatchers.IO))))
    }

    @Test
    fun kind2ChecksTheCacheByPlainOrHashedFileNameAndSendsTheMetric() {
        val url = "https://cdn.example/ads/video.mp4"
        val metrics = MetricsSender()
        // The second source flag picks the lookup name: the URL's last path segment, or
        // UrlHasher's hash of the full URL. All checkers share one MetricsSender, so its sent list
        // covers every call in order.
        fun checker(hashed: Boolean) = FileCacheChecker(CacheStore(folder.root), DefaultConfigSource(ConfigurationWrapper(ConfigurationSource(false, hashed))), metrics, UrlHasher)
        folder.newFile("video.mp4")
        // "video.mp4" exists under its plain name only, so the hashed lookup misses until the
        // hashed file is created.
        assertEquals(true, call(2, checker(false), url))
        assertEquals(false, call(2, checker(true), url))
        folder.newFile(UrlHasher.hash(url))
        assertEquals(true, call(2, checker(true), url))
        assertEquals(false, call(2, checker(false), "https://cdn.example/ads/other.mp4"))
        // Each call sends one timing metric named by outcome, in the order success, failure,
        // success, failure.
        assertEquals(
            listOf("success", "failure", "success", "failure").map { "native_show_is_file_cached_${it}_time" },
            metrics.sent.map { it.first }
        )
    }

    @Test
    fun kind3AsksThePlacementWhetherItsContentIsReady() {
        val ready = Placement().apply { content = "ad" }
        val checker = PlacementContentChecker(Sdk(PlacementRegistry(mapOf("ready" to ready, "empty" to Placement()))))
        // True only for a placement that has content; an empty placement and an unknown name both
        // answer false.
        assertEquals(true, call(3, checker, JSONObject().put("placementName", "ready")))
        assertEquals(false, call(3, checker, JSONObject().put("placementName", "empty")))
        assertEquals(false, call(3, checker, JSONObject().put("placementName", "unknown")))
    }

    @Test
    fun kind4AndTheContentStore() {
        // Kind 4 takes no arguments and returns a fixed version map.
        assertEquals(mapOf("version" to "1.4.9-Unity3d", "partnerName" to "Unity3d", "partnerVersion" to "1"), call(4, SdkInfoProvider()))
        // One store is kept across the three calls, so each reply shows the content stored so far;
        // a newer version replaces it.
        val store = ContentVersionStore()
        assertEquals(mapOf("version" to 2, "content" to "new"), call(5, store, JSONObject().put("version", 2).put("content", "new")))
        // An older or equal version leaves the stored content, which the reply echoes.
        assertEquals(mapOf("version" to 2, "content" to "new"), call(5, store, JSONObject().put("version", 1).put("content", "old")))
        assertEquals(mapOf("version" to 2, "content" to "new"), call(5, store, JSONObject().put("version", 2).put("content", "same")))
    }
}
