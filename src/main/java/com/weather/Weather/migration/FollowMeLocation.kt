/*
 * Wraps an optional LegacyLocation read from the JSON name followMeLocation, null by default.
 */
package com.weather.Weather.migration

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FollowMeLocation(
   @param:Json(name = "followMeLocation") val followMeLocation: LegacyLocation? = null
)
