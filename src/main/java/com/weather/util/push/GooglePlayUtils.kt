package com.weather.util.push

import android.content.Context
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability

/**
 * Google Play services checks.
 */
object GooglePlayUtils {

    /** Whether Google Play services are installed, enabled and up to date on the device. */
    @JvmStatic
    fun isGooglePlayAvailable(context: Context): Boolean =
        GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS
}
