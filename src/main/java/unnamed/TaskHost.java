/*
 * Runs tasks for a listener: keeps the status delivered to it and the holder of its ready callback.
 */
package unnamed;

public class TaskHost {
    public final ListenerHolder listenerHolder;
    public StatusCode status;

    public TaskHost(ListenerHolder listenerHolder) {
        this.listenerHolder = listenerHolder;
    }

    public void deliverStatus(StatusCode status) {
        this.status = status;
    }
}
