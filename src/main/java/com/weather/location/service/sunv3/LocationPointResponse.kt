package com.weather.location.service.sunv3

import com.squareup.moshi.JsonClass

/**
 * Holds the [LocationSingle] found under the JSON key "location".
 */
@JsonClass(generateAdapter = true)
public data class LocationPointResponse(
    public val location: LocationSingle,
)
