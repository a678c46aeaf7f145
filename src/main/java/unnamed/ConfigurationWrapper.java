package unnamed;

public final class ConfigurationWrapper extends ConfigurationBase {
    public ConfigurationWrapper(ConfigurationSource source) {
        super(source);
    }
}
