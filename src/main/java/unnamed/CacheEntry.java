/*
 * Wraps the file on disk that a CacheStore lookup found.
 */
package unnamed;

import java.io.File;

public final class CacheEntry {
    public final File file;

    public CacheEntry(File file) {
        this.file = file;
    }
}
