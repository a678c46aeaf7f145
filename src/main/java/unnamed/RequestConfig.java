/*
 * Wraps the RequestSpec whose payload a HandlerTask fetches and maps.
 */
package unnamed;

public final class RequestConfig {
    public final RequestSpec spec;

    public RequestConfig(RequestSpec spec) {
        this.spec = spec;
    }
}
