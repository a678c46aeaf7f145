/*
 * A buffer that a sample read fills; flags mark what the read produced (4 is the end of the stream).
 */
package unnamed;

public final class SampleBuffer {
    public int flags;
}
