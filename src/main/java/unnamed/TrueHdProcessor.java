/*
 * State of the TrueHD samples of a track, starting from the given sample count.
 */
package unnamed;

public final class TrueHdProcessor {
    public int sampleCount;

    public TrueHdProcessor(int sampleCount) {
        this.sampleCount = sampleCount;
    }
}
