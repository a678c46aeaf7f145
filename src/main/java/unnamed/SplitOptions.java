/*
 * Options of a string split: omitEmpty drops the empty pieces between adjacent separators.
 */
package unnamed;

public final class SplitOptions {
    public final boolean omitEmpty;

    public SplitOptions(boolean omitEmpty) {
        this.omitEmpty = omitEmpty;
    }
}
