package com.weather.Weather.airlock.context

/**
 * A saved location of the profile: an id and its document.
 */
data class Location(
    val id: String? = null,
    val doc: LocationDoc? = null,
)
