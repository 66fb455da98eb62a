/*
 * Answers location access checks by requiring both an enabled GPS or network provider and a
 * sufficient permission level read from the permission reader.
 */
package com.weather.sensorkit.location

import android.content.Context
import android.location.LocationManager
import com.weather.permissions.ApiUtils
import com.weather.permissions.LocationPermissionReader
import com.weather.util.UtilKit

internal class MainLocationAccessValidator(val context: Context) :
    LocationAccessValidator {

    /**
     * Created on first check, from UtilKit.context rather than the constructor context.
     */
    private val locationPermissionReader by lazy {
        LocationPermissionReader(UtilKit.context, ApiUtils)
    }

    private fun isLocationEnabled(): Boolean {
        val manager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        // Passive and other providers are not considered here.
        return manager.isProviderEnabled(LocationManager.GPS_PROVIDER) ||
            manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
    }

    override fun isLocationPermissionGranted(types: LocationAccessValidator.Types): Boolean {
        // With location services off, both types report false whatever the permissions.
        val locationEnabled = isLocationEnabled()
        return when (types) {
            LocationAccessValidator.Types.Background -> locationEnabled &&
                locationPermissionReader.isAllowAllTheTime

            LocationAccessValidator.Types.Foreground -> locationEnabled &&
                locationPermissionReader.isAnyLevelAllowed
        }
    }
}
