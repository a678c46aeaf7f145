/*
 * Holds the delegate through which a TaskHost reaches its ready callback.
 */
package unnamed;

public final class ListenerHolder {
    public final ListenerDelegate delegate;

    public ListenerHolder(ListenerDelegate delegate) {
        this.delegate = delegate;
    }
}
