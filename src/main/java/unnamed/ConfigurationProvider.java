/*
 * Gives the configuration currently in force to whoever asks for it.
 */
package unnamed;

public interface ConfigurationProvider {
    ConfigurationBase current();
}
