/*
 * Where a cache hit came from; LOCAL is the on-disk CacheStore.
 */
package unnamed;

public enum CacheSource {
    LOCAL
}
