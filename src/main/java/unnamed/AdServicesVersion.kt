package unnamed

import android.os.ext.SdkExtensions

/** The AdServices extension version that the platform reports. */
object AdServicesVersion {
    fun get(): Int = SdkExtensions.getExtensionVersion(SdkExtensions.AD_SERVICES)
}
