/*
 * A source of media samples that a renderer reads from.
 */
package unnamed;

public interface SampleSource {
    void throwIfFailed();

    boolean isReady();

    int skip(long positionUs);

    int read(SampleFormatHolder formatHolder, SampleBuffer buffer, int readFlags);
}
