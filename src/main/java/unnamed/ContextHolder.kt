/*
 * Keeps the embedding app's context, set by the app, for the asset host and intent resolution.
 */
package unnamed

import android.content.Context

object ContextHolder : ContextProvider {
    @JvmField
    var applicationContext: Context? = null
}
