/*
 * Files known by key, the key being a prefix, '/', and the file name.
 */
package unnamed;

import java.io.File;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class FileCache {
    public final Map<String, File> files = new ConcurrentHashMap<>();
}
