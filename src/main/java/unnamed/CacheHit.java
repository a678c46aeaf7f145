/*
 * A successful cache lookup: the entry that was found and the source it came from.
 */
package unnamed;

public final class CacheHit extends CacheResult {
    public final CacheEntry entry;
    public final CacheSource source;

    public CacheHit(CacheEntry entry, CacheSource source) {
        this.entry = entry;
        this.source = source;
    }
}
