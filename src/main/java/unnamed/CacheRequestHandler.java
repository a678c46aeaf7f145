/*
 * Answers WebView resource requests from local storage, routing by URI host. The "unity.ads.cache"
 * host either reuses resolveCachedResponse, when the config's cache fallback flag is set, or runs
 * a blocking cache lookup by file name. "unity.ads.asset" is served from bundled app assets, and
 * any other or missing host goes to resolveCachedResponse. That method tries fileCache's map with
 * a key made of the prefix and the file name, then a lookup by hashed URL. Misses end either in a
 * 404 from notFoundResponse or in null.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.webkit.WebResourceResponse;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.net.URLConnection;
import java.util.Collections;
import java.util.Map;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.text.StringsKt;

/**
 * Serves WebView requests for cached files and bundled assets.
 */
public final class CacheRequestHandler {

    public final CacheStore cacheStore;
    public final ConfigSource configSource;
    public final ContextProvider contextProvider;
    public final FileCache fileCache;
    public final UrlHasher urlHasher;

    /**
     * Each getClass() call throws NullPointerException on a null argument, so the handler is never
     * built with a missing collaborator.
     */
    public CacheRequestHandler(CacheStore cacheStore, ConfigSource configSource, ContextProvider provider, FileCache cache, UrlHasher urlHasher) {
        cacheStore.getClass();
        configSource.getClass();
        provider.getClass();
        cache.getClass();
        urlHasher.getClass();
        this.cacheStore = cacheStore;
        this.configSource = configSource;
        this.contextProvider = provider;
        this.fileCache = cache;
        this.urlHasher = urlHasher;
    }

    /**
     * keyPrefix only feeds resolveCachedResponse, yet getClass() makes a null keyPrefix fail
     * here for every host.
     */
    public final WebResourceResponse interceptRequest(Uri uri, String keyPrefix) {
        keyPrefix.getClass();
        final boolean fallbackEnabled = ((DefaultConfigSource) this.configSource).getConfig().isCacheFallbackEnabled();
        String host = uri.getHost();
        if (host != null) {
            if (host.equals("unity.ads.cache")) {
                if (fallbackEnabled) {
                    return resolveCachedResponse(uri, keyPrefix);
                }
                // The whole URL, query included, goes to fileNameOf here, while
                // resolveCachedResponse cuts the query first.
                String fileName = StringUtils.fileNameOf(uri.toString());
                CacheLookupTask task = new CacheLookupTask(this, fileName, null, 0);
                CacheResult result = CoroutineRunner.runBlocking(EmptyCoroutineContext.INSTANCE, task);
                WebResourceResponse response = null;
                // A hit whose file cannot be opened leaves response null, whereas any non-hit
                // result gives a 404.
                if (result instanceof CacheHit) {
                    File file = ((CacheHit) result).entry.file;
                    FileInputStream stream;
                    try {
                        stream = new FileInputStream(file);
                    } catch (Throwable e) {
                        stream = null;
                    }
                    if (stream != null) {
                        String absolutePath = file.getAbsolutePath();
                        String mimeType = URLConnection.guessContentTypeFromName(absolutePath);
                        response = new WebResourceResponse(mimeType, null, stream);
                    }
                } else {
                    response = notFoundResponse();
                }
                return response;
            }
            if (host.equals("unity.ads.asset")) {
                Context context = ContextHolder.applicationContext;
                // Without an application context no asset can be opened, so the request is
                // answered with 404.
                if (context == null) {
                    return notFoundResponse();
                }
                String path = uri.getPath();
                // AssetManager paths are relative to the assets root, so "/js/app.js" is opened as
                // "js/app.js".
                final String assetPath = StringsKt.removePrefix(String.valueOf(path), "/");
                try {
                    InputStream stream = context.getAssets().open(assetPath);
                    String mimeType = URLConnection.guessContentTypeFromName(assetPath);
                    return new WebResourceResponse(mimeType, null, stream);
                } catch (Exception e) {
                    return notFoundResponse();
                }
            }
        }
        return resolveCachedResponse(uri, keyPrefix);
    }

    /**
     * With keyPrefix "web", requests for ".../b.js?v=1" and ".../b.js?v=2" build the same key,
     * since the query is cut before fileNameOf. Returns null when no file is found or the found
     * file cannot be opened.
     */
    public final WebResourceResponse resolveCachedResponse(Uri uri, String keyPrefix) {
        StringBuilder builder = new StringBuilder().append(keyPrefix).append('/');
        String url = uri.toString();
        // The cache key ignores the query string
        int queryStart = StringsKt.indexOf(url, "?", 0, false);
        String key = builder.append(StringUtils.fileNameOf(queryStart != -1 ? url.substring(0, queryStart) : url)).toString();
        // A map hit wins; its MIME type is guessed from the key's extension and the response
        // carries no extra headers.
        File file = this.fileCache.files.get(key);
        if (file != null) {
            FileInputStream stream;
            try {
                stream = new FileInputStream(file);
            } catch (Throwable e) {
                stream = null;
            }
            if (stream != null) {
                String mimeType = URLConnection.guessContentTypeFromName(key);
                return new WebResourceResponse(mimeType, null, stream);
            }
        } else {
            // On a map miss the lookup uses UrlHasher.hash of the full URL, so here different
            // query strings are looked up separately.
            String hashedUrl = UrlHasher.hash(uri.toString());
            CacheLookupTask task = new CacheLookupTask(this, hashedUrl, null, 1);
            CacheResult result = CoroutineRunner.runBlocking(EmptyCoroutineContext.INSTANCE, task);
            if (result instanceof CacheHit) {
                File cachedFile = ((CacheHit) result).entry.file;
                FileInputStream stream;
                try {
                    stream = new FileInputStream(cachedFile);
                } catch (Throwable e) {
                    stream = null;
                }
                if (stream != null) {
                    String absolutePath = cachedFile.getAbsolutePath();
                    String mimeType = URLConnection.guessContentTypeFromName(absolutePath);
                    // The wildcard header lets pages of any origin read the body.
                    Map<String, String> headers = Collections.singletonMap("Access-Control-Allow-Origin", "*");
                    return createResponse(mimeType, null, 200, "OK", headers, stream);
                }
            }
        }
        return null;
    }

    /**
     * WebResourceResponse rejects an empty reason phrase, so a blank reason is replaced by
     * "Status " and the status code.
     */
    public static WebResourceResponse createResponse(String mimeType, String encoding, int statusCode, String reason, Map headers, InputStream inputStream) {
        return new WebResourceResponse(mimeType, encoding, statusCode, StringsKt.isBlank(reason) ? "Status " + statusCode : reason, headers, inputStream);
    }

    public static WebResourceResponse notFoundResponse() {
        return createResponse("text/html", "utf-8", 404, "Not Found", Collections.emptyMap(), new ByteArrayInputStream(new byte[0]));
    }
}
