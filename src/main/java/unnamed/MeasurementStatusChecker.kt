/*
 * Reaches the platform's measurement manager through the app context kept in ContextHolder.
 */
package unnamed

import android.adservices.measurement.MeasurementManager

class MeasurementStatusChecker(val dispatchers: CoroutineDispatchers) {
    fun getMeasurementManager(): MeasurementManager? =
        ContextHolder.applicationContext?.getSystemService(MeasurementManager::class.java)
}
