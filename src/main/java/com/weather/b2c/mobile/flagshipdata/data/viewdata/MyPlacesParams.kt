/*
 * Serializable holder of optional language, units, place ID and geocode parameters.
 */
package com.weather.b2c.mobile.flagshipdata.data.viewdata

import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, and both lists may also hold null entries.
 */
@Serializable
data class MyPlacesParams(
    val language: String? = null,
    val units: String? = null,
    val placeIds: List<String?>? = null,
    val geocodes: List<String?>? = null
)
