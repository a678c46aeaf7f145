/*
 * Wraps the ReadyCallback that a ListenerHolder carries to its TaskHost.
 */
package unnamed;

public final class ListenerDelegate {
    public final ReadyCallback callback;

    public ListenerDelegate(ReadyCallback callback) {
        this.callback = callback;
    }
}
