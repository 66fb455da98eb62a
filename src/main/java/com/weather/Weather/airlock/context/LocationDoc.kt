package com.weather.Weather.airlock.context

/**
 * A saved location's document: address, "lat,lon" coordinate, location key, geohash and its
 * position in the list.
 */
data class LocationDoc(
    val address: String? = null,
    val coordinate: String? = null,
    val loc: String? = null,
    val geohash: String? = null,
    val position: Int? = null,
)
