/*
 * Lazily creates one process-wide RendererCache using double-checked locking on the volatile
 * instance field.
 */
package unnamed;

import android.content.Context;

import java.io.File;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class RendererCacheHolder {
    public static volatile RendererCache instance;

    public static final AtomicBoolean initStarted = new AtomicBoolean(false);
    public static final LazyValue rendererLoader = new LazyValue(RendererLoaderFactory.DEFAULT);
    public static final Object lock = new Object();

    public static final RendererCache getInstance(Context context) {
        // A null context throws NullPointerException here, before any lock is taken.
        context.getClass();
        RendererCache localInstance;
        // Fast path: a single volatile read returns an already-built cache without synchronizing.
        if ((localInstance = instance) != null) {
            return localInstance;
        }
        synchronized (lock) {
            // The check is repeated under the lock because another thread may have built the cache
            // while this one waited.
            if ((localInstance = instance) == null) {
                // Cache files go under the no-backup directory and temp files under the cache
                // directory. One CachePolicy and one CacheCoordinator are shared by both stores.
                File cacheDir = new File(context.getNoBackupFilesDir(), "bm/renderer/cache");
                File tempDir = new File(context.getCacheDir(), "bm/renderer/temp");
                CacheCoordinator coordinator = new CacheCoordinator();
                CachePolicy policy = CachePolicy.DEFAULT;
                TempCacheStore tempStore = new TempCacheStore(context, tempDir, policy, coordinator);
                instance = new RendererCache(cacheDir, tempStore, (RendererLoader) rendererLoader.getValue(), policy, coordinator);
                localInstance = instance;
                return localInstance;
            }
        }
        return localInstance;
    }
}
