/*
 * Maps the JSON "location" value to a LocationMultiple stored in locations.
 */
package com.weather.location.service.sunv3

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class LocationSearchResponse(
    @Json(name = "location")
    val locations: LocationMultiple
)
