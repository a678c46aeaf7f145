/*
 * Drives CacheRequestHandler.interceptRequest against a temporary cache folder and an in-memory
 * FileCache, running under Robolectric. Each test builds fresh handlers with the fallback flag on
 * or off and hashed file names off. The tests cover the cache host serving a stored file or a 404,
 * and the fallback flag routing that host to the FileCache lookup. They also cover the asset
 * host's 404s, and other hosts trying the FileCache map before the hashed-URL file. The app
 * context in ContextHolder is shared static state, so it is set before each test and cleared
 * after.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.net.Uri;
import android.webkit.WebResourceResponse;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class CacheRequestHandlerTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private CacheStore store;
    private FileCache fileCache;

    @Before
    public void setUp() {
        // The store reads JUnit's temporary folder, which is new for each test, so files written
        // here never carry over to another test.
        store = new CacheStore(folder.getRoot());
        fileCache = new FileCache();
        // The asset host reads through this shared context, and tearDown clears it so that later
        // tests start without one.
        ContextHolder.applicationContext = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        ContextHolder.applicationContext = null;
    }

    private CacheRequestHandler handler(boolean fallback) {
        // hashedFileNames is false in every handler built here; only the fallback flag varies.
        DefaultConfigSource config = new DefaultConfigSource(new ConfigurationWrapper(new ConfigurationSource(fallback, false)));
        // The Kotlin objects are passed through their INSTANCE fields.
        return new CacheRequestHandler(store, config, ContextHolder.INSTANCE, fileCache, UrlHasher.INSTANCE);
    }

    private File write(File file, String text) throws IOException {
        Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
        return file;
    }

    private static String body(WebResourceResponse response) throws IOException {
        // The stream is read whole and then closed.
        try (InputStream in = response.getData()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    @Test
    public void cacheHostServesAStoredFileOrAnswers404() throws IOException {
        // Stored under its plain file name, which CacheStore.find matches exactly.
        write(new File(folder.getRoot(), "ad.html"), "<p>ad</p>");
        WebResourceResponse hit = handler(false).interceptRequest(Uri.parse("https://unity.ads.cache/ad.html"), "web");
        assertEquals("text/html", hit.getMimeType());
        assertEquals("<p>ad</p>", body(hit));
        // On the cache host without fallback, a missing file gives a 404 response rather than
        // null.
        WebResourceResponse miss = handler(false).interceptRequest(Uri.parse("https://unity.ads.cache/none.html"), "web");
        assertEquals(404, miss.getStatusCode());
        assertEquals("Not Found", miss.getReasonPhrase());
    }

    @Test
    public void fallbackFlagRoutesTheCacheHostToTheCachedResponse() throws IOException {
        // A FileCache key is the prefix, '/' and the file name, so the second argument "web" and
        // ad.html form "web/ad.html"; the file on disk is named mapped.html, so only the map can
        // find it.
        fileCache.files.put("web/ad.html", write(folder.newFile("mapped.html"), "mapped"));
        assertEquals("mapped", body(handler(true).interceptRequest(Uri.parse("https://unity.ads.cache/ad.html"), "web")));
        // With fallback on, a miss answers null rather than a 404.
        assertNull(handler(true).interceptRequest(Uri.parse("https://unity.ads.cache/none.html"), "web"));
    }

    @Test
    public void assetHostAnswers404ForAMissingAssetOrContext() {
        Uri uri = Uri.parse("https://unity.ads.asset/js/app.js");
        // With the context set, a missing asset gives a 404; after the context is cleared, even
        // app.js answers 404.
        assertEquals(404, handler(false).interceptRequest(Uri.parse("https://unity.ads.asset/js/none.js"), "web").getStatusCode());
        ContextHolder.applicationContext = null;
        assertEquals(404, handler(false).interceptRequest(uri, "web").getStatusCode());
    }

    @Test
    public void otherHostsTryTheMapThenTheHashedUrl() throws IOException {
        // The key "web/b.js" matches a URL with a deeper path and a query, so only the last path
        // segment counts toward the key.
        fileCache.files.put("web/b.js", write(folder.newFile("b.js"), "map"));
        WebResourceResponse mapped = handler(false).interceptRequest(Uri.parse("https://cdn.example/x/b.js?v=1"), "web");
        assertEquals("map", body(mapped));
        // A mapped response may carry no headers, so null is treated as an empty map.
        assertEquals(Collections.emptyMap(), mapped.getResponseHeaders() == null ? Collections.emptyMap() : mapped.getResponseHeaders());

        String url = "https://cdn.example/x/c.css?v=2";
        // The hash covers the whole URL, query included, and the file is stored as that hash plus
        // ".css"; CacheStore.find matches it because the name starts with the hash and then '.'.
        write(new File(folder.getRoot(), UrlHasher.hash(url) + ".css"), "hashed");
        WebResourceResponse hashed = handler(false).interceptRequest(Uri.parse(url), "web");
        assertEquals("hashed", body(hashed));
        assertEquals(200, hashed.getStatusCode());
        assertEquals("text/css", hashed.getMimeType());
        // Responses served from a hashed file allow any origin.
        assertEquals("*", hashed.getResponseHeaders().get("Access-Control-Allow-Origin"));

        // Changing the query to v=3 changes the hash, so no stored file matches and the handler
        // answers null.
        assertNull(handler(false).interceptRequest(Uri.parse("https://cdn.example/x/c.css?v=3"), "web"));
    }

    @Test
    public void blankReasonPhraseBecomesTheStatus() {
        // A blank reason phrase, here a single space, is replaced by "Status " followed by the
        // code.
        WebResourceResponse response = CacheRequestHandler.createResponse("text/plain", null, 503, " ", Collections.emptyMap(), new ByteArrayInputStream(new byte[0]));
        assertEquals("Status 503", response.getReasonPhrase());
    }
}
