/*
 * Holds a routine location; displayName and both coordinates must be passed, while the other
 * fields default to null.
 */
package com.weather.corgikit.sdui.rendernodes.routines.data

data class RoutineLocationData(
    val placeId: String? = null,
    val displayName: String,
    val latitude: Double?,
    val longitude: Double?,
    val ianaTimeZone: String? = null,
    val countryCode: String? = null,
)
