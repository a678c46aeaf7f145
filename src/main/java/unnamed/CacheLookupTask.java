/*
 * The cache lookup that CacheRequestHandler runs blocking: kind 0 looks a file name up, kind 1 a
 * hashed URL, both in the handler's CacheStore.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class CacheLookupTask implements Function2<CoroutineScope, Continuation<? super CacheResult>, Object> {
    public final CacheRequestHandler handler;
    public final String key;
    public final Continuation<?> completion;
    public final int kind;

    public CacheLookupTask(CacheRequestHandler handler, String key, Continuation<?> completion, int kind) {
        this.handler = handler;
        this.key = key;
        this.completion = completion;
        this.kind = kind;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super CacheResult> continuation) {
        return handler.cacheStore.find(key);
    }
}
