/*
 * Sets up a session manager from a SessionConfig. It takes the config's context, listener, wrapper
 * and handler, builds an EventDispatcher and starts a SessionBootstrap during construction. The
 * mutable fields start out with no session and no pair.
 */
package unnamed;

import android.content.Context;
import android.util.Pair;
import android.util.SparseArray;

import java.util.concurrent.CopyOnWriteArraySet;

public final class SessionManager {
    public static final SessionDefaults DEFAULT = new SessionDefaults(1);
    public final Context context;
    public final SessionWrapper wrapper;
    public final SessionListener listener;
    public final EventDispatcher dispatcher;
    public final SessionHandler handler;
    public final SparseArray sessions;
    public final SessionLock lock;
    public final CopyOnWriteArraySet listeners;
    public int state;
    public Session session;
    public long lastTime;
    public long timeMillis;
    public Pair pair;
    public int lastIndex;

    public SessionManager(SessionConfig config) {
        this.context = (Context) config.context;
        this.lock = new SessionLock(0);
        SessionListener listener = (SessionListener) config.listener;
        // The listener is passed to Checks.checkNotNull before it is stored. The wrapper and
        // handler are cast with no check.
        Checks.checkNotNull(listener);
        this.listener = listener;
        this.sessions = new SparseArray();
        this.wrapper = (SessionWrapper) config.wrapper;
        this.handler = (SessionHandler) config.handler;
        // This uses this.handler, so the handler must be assigned on the line before it.
        this.dispatcher = new EventDispatcher((DispatchSource) config.dispatchSource, this.handler);
        this.listeners = new CopyOnWriteArraySet();
        new SessionBootstrap().start();
        // The literal equals Long.MIN_VALUE + 1, so any real millisecond timestamp compares
        // greater than this starting value.
        this.lastTime = -9223372036854775807L;
        this.lastIndex = -1;
        this.state = 0;
    }
}
