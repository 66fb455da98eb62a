package com.weather.location.service.sunv3

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Holds the [NearLocationMultiple] found under the JSON key "location".
 */
@JsonClass(generateAdapter = true)
public class LocationNearResponse(
    @Json(name = "location")
    val locations: NearLocationMultiple,
)
