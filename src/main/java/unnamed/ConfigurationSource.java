/*
 * The raw configuration values: whether the cache host falls back to the cached-response lookup,
 * and whether cached files are stored under hashed URLs.
 */
package unnamed;

public final class ConfigurationSource {
    public final boolean cacheFallbackEnabled;
    public final boolean hashedFileNames;

    public ConfigurationSource(boolean cacheFallbackEnabled, boolean hashedFileNames) {
        this.cacheFallbackEnabled = cacheFallbackEnabled;
        this.hashedFileNames = hashedFileNames;
    }
}
