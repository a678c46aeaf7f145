/*
 * Keeps one versioned content. An update replaces it only with a newer version; either way the
 * update answers what the store then holds.
 */
package unnamed

class ContentVersion(val version: Int, val content: ByteArray)

class ContentVersionStore {
    private var current = ContentVersion(0, ByteArray(0))

    @Synchronized
    fun update(version: Int, content: ByteArray): ContentVersion {
        if (version > current.version) {
            current = ContentVersion(version, content)
        }
        return current
    }
}

fun String.toContentBytes(): ByteArray = toByteArray(Charsets.UTF_8)

fun ByteArray.toContentString(): String = toString(Charsets.UTF_8)
