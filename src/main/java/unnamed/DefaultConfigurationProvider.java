/*
 * Hands out the configuration that it was given.
 */
package unnamed;

public class DefaultConfigurationProvider implements ConfigurationProvider {
    private final ConfigurationBase configuration;

    public DefaultConfigurationProvider(ConfigurationBase configuration) {
        this.configuration = configuration;
    }

    @Override
    public ConfigurationBase current() {
        return configuration;
    }
}
