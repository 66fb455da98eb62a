package com.weather.corgikit.sdui.rendernodes.travelv2.data.airport

/**
 * Resolved details for a travel airport: name, time zone, city, coordinates, and region code.
 * Fields that are not available stay null.
 */
data class TravelAirportDetails(
    val displayName: String?,
    val ianaTimeZone: String?,
    val city: String? = null,
    val latLng: String? = null,
    val regionCode: String? = null,
)
