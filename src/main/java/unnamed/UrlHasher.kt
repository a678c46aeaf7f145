/*
 * The one hash of a URL under which its file is stored: SHA-256 as lower-case hex.
 */
package unnamed

import java.security.MessageDigest

object UrlHasher {
    @JvmStatic
    fun hash(url: String): String =
        MessageDigest.getInstance("SHA-256").digest(url.toByteArray()).joinToString("") { "%02x".format(it) }
}
