package unnamed

import org.json.JSONObject

/** The object's keys with their values; JSON null becomes null. */
fun JSONObject.toMap(): Map<String, Any?> =
    keys().asSequence().associateWith { key -> if (isNull(key)) null else get(key) }
