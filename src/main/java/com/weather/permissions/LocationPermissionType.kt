package com.weather.permissions

import android.Manifest

/**
 * A location permission to request: foreground (while the app is in use) or background (all the
 * time), each at coarse or fine accuracy. [permission] is the Android permission behind it; both
 * background kinds stand for ACCESS_BACKGROUND_LOCATION, which goes with the foreground
 * permission of their accuracy.
 */
sealed class LocationPermissionType(val permission: String) {

    sealed class Foreground(permission: String) : LocationPermissionType(permission) {
        object Coarse : Foreground(Manifest.permission.ACCESS_COARSE_LOCATION)
        object Fine : Foreground(Manifest.permission.ACCESS_FINE_LOCATION)
    }

    sealed class Background(permission: String) : LocationPermissionType(permission) {
        object Coarse : Background(Manifest.permission.ACCESS_BACKGROUND_LOCATION)
        object Fine : Background(Manifest.permission.ACCESS_BACKGROUND_LOCATION)
    }
}
