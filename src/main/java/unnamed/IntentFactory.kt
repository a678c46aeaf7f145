/*
 * Builds the intent that a bridge call asks about: the action (ACTION_VIEW when none is given) on
 * the app id as data URI, limited to the package when one is given, with the extras put in.
 */
package unnamed

import android.content.Intent
import android.net.Uri

class IntentFactory {
    fun create(appId: String, packageName: String?, action: String?, extras: Map<String, Any?>?): Intent {
        val intent = Intent(action ?: Intent.ACTION_VIEW, Uri.parse(appId))
        if (!packageName.isNullOrBlank()) {
            intent.setPackage(packageName)
        }
        extras?.forEach { (key, value) ->
            when (value) {
                is String -> intent.putExtra(key, value)
                is Int -> intent.putExtra(key, value)
                is Long -> intent.putExtra(key, value)
                is Double -> intent.putExtra(key, value)
                is Boolean -> intent.putExtra(key, value)
                else -> intent.putExtra(key, value?.toString())
            }
        }
        return intent
    }
}
