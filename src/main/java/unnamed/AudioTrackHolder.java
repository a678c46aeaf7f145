/*
 * Groups a track, its parameters and header with a mutable readPosition, creating a
 * TrueHdProcessor only when the format's MIME type is exactly "audio/true-hd" and leaving
 * trueHdState null otherwise.
 */
package unnamed;

public final class AudioTrackHolder {
    public final TrackInfo track;
    public final TrackParameters parameters;
    public final TrackHeader header;
    public int readPosition;
    public final TrueHdProcessor trueHdState;

    public AudioTrackHolder(TrackInfo trackInfo, TrackParameters trackParameters, TrackHeader trackHeader) {
        this.track = trackInfo;
        this.parameters = trackParameters;
        this.header = trackHeader;
        this.trueHdState = ("audio/true-hd".equals(trackInfo.format.mimeType)) ? new TrueHdProcessor(0) : null;
    }
}
