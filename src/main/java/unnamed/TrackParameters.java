/*
 * An empty parameters type for a track, with no fields.
 */
package unnamed;

public final class TrackParameters {
}
