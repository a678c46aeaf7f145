/*
 * The answer of a cache lookup: a CacheHit, or MISS when nothing is stored under the key.
 */
package unnamed;

public class CacheResult {
    public static final CacheResult MISS = new CacheResult();
}
