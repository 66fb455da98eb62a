package com.weather.corgikit.sdui.rendernodes.routines

/**
 * Location used by the routines location picker.
 */
data class RoutinesLocation(
    val id: String,
    /** Label shown for the location. */
    val displayName: String,
    val placeId: String? = null,
    val latitude: Double? = null,
    val longitude: Double? = null,
    /** Serialized location data. */
    val locationJson: String? = null,
    val ianaTimeZone: String? = null,
    val countryCode: String? = null,
)
