/*
 * One configuration holder for both CacheRequestHandler (getConfig) and FileCacheChecker (current).
 */
package unnamed;

public final class DefaultConfigSource extends DefaultConfigurationProvider implements ConfigSource {
    public DefaultConfigSource(ConfigurationBase configuration) {
        super(configuration);
    }

    @Override
    public ConfigurationBase getConfig() {
        return current();
    }
}
