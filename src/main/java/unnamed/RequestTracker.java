package unnamed;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Keeps how long the last request of each name took, in milliseconds. */
public final class RequestTracker {
    public final Map<String, Long> durations = new ConcurrentHashMap<>();

    public void track(String name, long millis) {
        durations.put(name, millis);
    }
}
