package unnamed

import kotlinx.coroutines.CoroutineDispatcher

/** The dispatchers that the library's background work runs on. */
class CoroutineDispatchers(val background: CoroutineDispatcher)
