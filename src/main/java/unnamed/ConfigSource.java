/*
 * Hands out the configuration that CacheRequestHandler reads its flags from.
 */
package unnamed;

public interface ConfigSource {
    ConfigurationBase getConfig();
}
