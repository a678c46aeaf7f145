package unnamed;

import android.os.SystemClock;

/** Milliseconds since boot, for timing requests. */
public final class RequestClock {
    public long now() {
        return SystemClock.elapsedRealtime();
    }
}
