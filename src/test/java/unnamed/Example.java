/*
 * Runs the library's classes end to end under Robolectric and prints their answers. First it
 * serves a file from a temporary cache directory through CacheRequestHandler. Then it asks a
 * FileCacheChecker, through TaskRunner kind 2, about one cached and one unknown URL. Last it sends
 * a ServiceRequest through ServiceRequestHandler. The application context goes into ContextHolder
 * first, because the handler is given ContextHolder.INSTANCE.
 */
package unnamed;

import android.net.Uri;
import android.webkit.WebResourceResponse;

import com.google.common.util.concurrent.MoreExecutors;

import kotlinx.coroutines.BuildersKt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;

import kotlin.coroutines.EmptyCoroutineContext;

/** The README's example: the library's classes on Robolectric, printing what they answer. */
@RunWith(RobolectricTestRunner.class)
public class Example {
    @Test
    public void run() throws Exception {
        ContextHolder.applicationContext = RuntimeEnvironment.getApplication();
        File dir = Files.createTempDirectory("cache").toFile();
        // Only "ad.html" exists in the cache directory, so later lookups for other names find
        // nothing.
        Files.write(new File(dir, "ad.html").toPath(), "<p>ad</p>".getBytes(StandardCharsets.UTF_8));
        CacheStore store = new CacheStore(dir);
        DefaultConfigSource config = new DefaultConfigSource(new ConfigurationWrapper(new ConfigurationSource(false, false)));
        CacheRequestHandler handler = new CacheRequestHandler(store, config, ContextHolder.INSTANCE, new FileCache(), UrlHasher.INSTANCE);
        // The request targets the cache host, so the response body should be the file written
        // above.
        WebResourceResponse response = handler.interceptRequest(Uri.parse("https://unity.ads.cache/ad.html"), "web");
        System.out.println("cache host: " + response.getMimeType() + " " + new String(response.getData().readAllBytes(), StandardCharsets.UTF_8));

        FileCacheChecker checker = new FileCacheChecker(store, config, new MetricsSender(), UrlHasher.INSTANCE);
        for (String url : new String[] {"https://cdn.example/ad.html", "https://cdn.example/unknown.html"}) {
            // Java calls the suspend invoke through runBlocking, passing along the continuation
            // that runBlocking gives its block. Each URL is wrapped in a one-element argument
            // array.
            Object cached = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> new TaskRunner(2, checker).invoke(new Object[] {url}, continuation));
            System.out.println("bridge kind 2 " + url + ": " + cached);
        }

        // The direct executor runs the request on the calling thread, so the future returned by
        // handle is read at once with get.
        ServiceRequestHandler service = new ServiceRequestHandler(new RequestProvider(Collections.singletonMap("bid", 42)), RuntimeEnvironment.getApplication(),
                MoreExecutors.directExecutor(), new RequestClock(), new RequestMapper(), new RequestLogger(), new RequestTracker());
        System.out.println("service request: " + service.handle(new ServiceRequest("auction"), new RequestConfig(new RequestSpec("bid"))).get());
    }
}
