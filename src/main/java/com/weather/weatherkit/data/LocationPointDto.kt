/*
 * Describes a serializable point with nullable latitude and longitude; null defaults let missing
 * keys decode.
 */
package com.weather.weatherkit.data

@kotlinx.serialization.Serializable
internal data class LocationPointDto(
    val location: Location? = null,
) {
    @kotlinx.serialization.Serializable
    data class Location(
        val latitude: Double? = null,
        val longitude: Double? = null,
    )
}
