/*
 * Holds the optional list of legacy locations read from the JSON key locArray; a missing key
 * leaves it null.
 */
package com.weather.Weather.migration

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SavedLocationList(
    @Json(name = "locArray")
    val locationsArray: List<LegacyLocation>? = null
)
