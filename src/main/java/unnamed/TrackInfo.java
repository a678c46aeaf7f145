/*
 * Describes a track through the format it carries.
 */
package unnamed;

public final class TrackInfo {
    public final TrackFormat format;

    public TrackInfo(TrackFormat format) {
        this.format = format;
    }
}
