/*
 * Cached files kept in one directory on disk. A file is stored under its file name, or under the
 * hash of its URL, with or without its extension.
 */
package unnamed;

import java.io.File;

public final class CacheStore {
    public final File directory;

    public CacheStore(File directory) {
        this.directory = directory;
    }

    public CacheResult find(String key) {
        File exact = new File(directory, key);
        if (exact.isFile()) {
            return new CacheHit(new CacheEntry(exact), CacheSource.LOCAL);
        }
        File[] files = directory.listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.isFile() && file.getName().startsWith(key + ".")) {
                    return new CacheHit(new CacheEntry(file), CacheSource.LOCAL);
                }
            }
        }
        return CacheResult.MISS;
    }

    public boolean isCached(String key) {
        return find(key) instanceof CacheHit;
    }
}
