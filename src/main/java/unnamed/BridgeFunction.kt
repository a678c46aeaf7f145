package unnamed

/** A bridge call: takes the call's arguments and answers its result. */
interface BridgeFunction {
    suspend fun invoke(args: Array<Any?>): Any?
}
