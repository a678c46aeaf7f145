/*
 * An empty header type for a track, with no fields.
 */
package unnamed;

public final class TrackHeader {
}
