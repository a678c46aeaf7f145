package unnamed;

import kotlin.coroutines.Continuation;

/**
 * Coroutine-style lookup of cache parameters for a key, taking a Kotlin Continuation.
 */
public interface CacheParamsProvider {
    Object getCacheParams(Object key, Continuation continuation);
}
