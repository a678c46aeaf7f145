/*
 * Takes the library's metrics: keeps each one sent, as its name and value, and logs it.
 */
package unnamed

import android.util.Log

class MetricsSender {
    val sent: MutableList<Pair<String, Number?>> = java.util.Collections.synchronizedList(mutableListOf())

    fun send(name: String, value: Number?, tags: List<Any>) {
        sent.add(name to value)
        Log.d("Metrics", "$name=$value $tags")
    }
}
