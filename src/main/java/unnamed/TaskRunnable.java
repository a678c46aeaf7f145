/*
 * Runs one of two actions picked by kind: 0 delivers StatusCode(3) to the host, and any other
 * value calls onReady on the callback reached through the host's listener holder and its delegate.
 */
package unnamed;

public final class TaskRunnable implements Runnable {
    public final int kind;
    public final TaskHost target;

    public TaskRunnable(TaskHost host, int i) {
        this.kind = i;
        this.target = host;
    }

    public final void run() {
        int i = this.kind;
        TaskHost host = this.target;
        switch (i) {
            case 0:
                host.deliverStatus(new StatusCode(3));
                return;
            default:
                ((ReadyCallback) ((ListenerDelegate) ((ListenerHolder) host.listenerHolder).delegate).callback).onReady();
                return;
        }
    }
}
