/*
 * Wraps the integer status that a TaskHost delivers to its listener.
 */
package unnamed;

public final class StatusCode {
    public final int code;

    public StatusCode(int code) {
        this.code = code;
    }
}
