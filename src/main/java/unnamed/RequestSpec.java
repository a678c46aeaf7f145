/*
 * Holds the payload string that HandlerTask hands to the provider.
 */
package unnamed;

public final class RequestSpec {
    public final String payload;

    public RequestSpec(String payload) {
        this.payload = payload;
    }
}
