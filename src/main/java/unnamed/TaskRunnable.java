/*
 * Runs one of two actions picked by kind: 0 delivers StatusCode(3) to the host, and any other
 * value calls onReady on the callback reached through the host's listener holder and its delegate.
 */
package unnamed;

public final class TaskRunnable implements Runnable {
    public final int kind;
    public final TaskHost target;

    public TaskRunnable(TaskHost host, int kind) {
        this.kind = kind;
        this.target = host;
    }

    public final void run() {
        switch (this.kind) {
            case 0:
                this.target.deliverStatus(new StatusCode(3));
                return;
            default:
                this.target.listenerHolder.delegate.callback.onReady();
                return;
        }
    }
}
