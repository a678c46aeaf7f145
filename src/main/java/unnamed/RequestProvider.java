/*
 * Gives the result for a request's payload from the results it was given.
 */
package unnamed;

import java.util.Map;

public final class RequestProvider {
    private final Map<String, ?> results;

    public RequestProvider(Map<String, ?> results) {
        this.results = results;
    }

    public Object fetch(String payload) {
        if (!results.containsKey(payload)) {
            throw new IllegalArgumentException("No result for payload " + payload);
        }
        return results.get(payload);
    }
}
