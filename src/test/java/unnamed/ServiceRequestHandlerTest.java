/*
 * Tests ServiceRequestHandler on a direct executor, with a provider backed by a fixed map.
 * canHandle needs a spec with a non-null payload. handle completes its future with a JSON object
 * holding the payload and the provider's result. It also logs that object under the request's name
 * and records the name in the tracker. A key the provider lacks fails the future.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.google.common.util.concurrent.MoreExecutors;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutionException;

@RunWith(RobolectricTestRunner.class)
public class ServiceRequestHandlerTest {
    /**
     * This one tracker is shared by every handler built in a test, so durations from separate
     * handle calls land in one map.
     */
    private final RequestTracker tracker = new RequestTracker();

    /**
     * Each call builds a new handler whose provider answers "bid" with 42 and "config" with "on".
     */
    private ServiceRequestHandler handler() {
        Map<String, Object> results = new HashMap<>();
        results.put("bid", 42);
        results.put("config", "on");
        return new ServiceRequestHandler(new RequestProvider(results), RuntimeEnvironment.getApplication(), MoreExecutors.directExecutor(),
                new RequestClock(), new RequestMapper(), new RequestLogger(), tracker);
    }

    @Test
    public void canHandleOnlyASpecWithAPayload() {
        ServiceRequest request = new ServiceRequest("r");
        assertTrue(handler().canHandle(request, new RequestConfig(new RequestSpec("bid"))));
        // Both a missing spec and a spec with a null payload are refused.
        assertFalse(handler().canHandle(request, new RequestConfig(null)));
        assertFalse(handler().canHandle(request, new RequestConfig(new RequestSpec(null))));
    }

    @Test
    public void handleAnswersTheMappedResultLoggedAndTracked() throws Exception {
        JSONObject bid = (JSONObject) handler().handle(new ServiceRequest("auction"), new RequestConfig(new RequestSpec("bid"))).get();
        JSONObject config = (JSONObject) handler().handle(new ServiceRequest("settings"), new RequestConfig(new RequestSpec("config"))).get();
        assertEquals("{\"payload\":\"bid\",\"result\":42}", bid.toString());
        assertEquals("{\"payload\":\"config\",\"result\":\"on\"}", config.toString());
        // Entry 1 is the second message logged in this test, the settings request. Each message is
        // the request name, a colon, and the JSON answer.
        assertEquals("settings: " + config, ShadowLog.getLogsForTag(RequestLogger.TAG).get(1).msg);
        // The tracker keys its durations by request name.
        assertEquals(java.util.Set.of("auction", "settings"), tracker.durations.keySet());
    }

    @Test
    public void providerFailureReachesTheFuture() {
        // get wraps the provider's IllegalArgumentException for the unknown key as the cause of an
        // ExecutionException.
        ExecutionException failure = assertThrows(ExecutionException.class,
                () -> handler().handle(new ServiceRequest("r"), new RequestConfig(new RequestSpec("unknown"))).get());
        assertTrue(failure.getCause() instanceof IllegalArgumentException);
    }
}
