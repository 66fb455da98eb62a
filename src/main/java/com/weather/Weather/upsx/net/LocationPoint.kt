package com.weather.Weather.upsx.net

import com.google.gson.annotations.SerializedName

/**
 * A subscription location's point: its latitude and longitude.
 */
data class LocationPoint(
    @SerializedName("Latitude")
    val lat: Double,
    @SerializedName("Longitude")
    val lon: Double,
)
