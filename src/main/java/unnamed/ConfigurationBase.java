/*
 * Reads the configuration flags from a ConfigurationSource.
 */
package unnamed;

public class ConfigurationBase {
    /**
     * Every getter reads this source on each call, and the source's fields are final, so the flags
     * never change.
     */
    public final ConfigurationSource source;

    public ConfigurationBase(ConfigurationSource source) {
        this.source = source;
    }

    /**
     * With this on, the handler's test shows a cache-host miss answered with null rather than a
     * 404.
     */
    public boolean isCacheFallbackEnabled() {
        return source.cacheFallbackEnabled;
    }

    public boolean useHashedFileNames() {
        return source.hashedFileNames;
    }
}
