package com.weather.location.service.sunv3

import com.squareup.moshi.JsonClass

/**
 * The properties of each location
 */
@JsonClass(generateAdapter = true)
public data class NearLocationSingle(
    public val airportName: String?,
    public val icaoCode: String?,
    public val iataCode: String?,
    public val latitude: Double,
    public val longitude: Double,
    public val distanceKm: Double?,
    public val distanceMi: Double?,
)
