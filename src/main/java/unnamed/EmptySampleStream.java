/*
 * A sample source with no data. It is always ready, throwIfFailed does nothing and skip skips
 * nothing.
 */
package unnamed;

public final class EmptySampleStream implements SampleSource {

    @Override
    public final void throwIfFailed() {
    }

    @Override
    public final boolean isReady() {
        return true;
    }

    @Override
    public final int skip(long positionUs) {
        // There are no samples, so zero are skipped for any position.
        return 0;
    }

    // Always marks the buffer with flag 4 and reports result -4.
    @Override
    public final int read(SampleFormatHolder formatHolder, SampleBuffer buffer, int readFlags) {
        buffer.flags = 4;
        return -4;
    }
}
