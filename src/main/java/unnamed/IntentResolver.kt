/*
 * What a "can this intent open" bridge call needs: the app context, a logger and the intent factory.
 */
package unnamed

class IntentResolver(
    val contextHolder: ContextHolder,
    val logger: RequestLogger,
    val intentFactory: IntentFactory,
)
