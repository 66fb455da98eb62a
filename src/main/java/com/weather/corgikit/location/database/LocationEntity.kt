/*
 * Holds one stored location: coordinates, an optional id, name and time zone, a JSON text,
 * timestamps and an optional expiry.
 */
package com.weather.corgikit.location.database

data class LocationEntity(
    val placeId: String? = null,
    val displayName: String?,
    val latitude: Double,
    val longitude: Double,
    val ianaTimeZone: String?,
    val locationJson: String,
    val createdAt: Long,
    val updatedAt: Long,
    val expiredAt: Long? = null,
)
