/*
 * Checks whether the app may obtain location, in foreground or background.
 */
package com.weather.sensorkit.location

interface LocationAccessValidator {

    fun isLocationPermissionGranted(types: Types = Types.Foreground): Boolean

    enum class Types {
        Foreground,
        Background
    }
}
