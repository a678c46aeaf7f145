/*
 * Notified, with no arguments, when the awaited work is ready.
 */
package unnamed;

public interface ReadyCallback {
    void onReady();
}
