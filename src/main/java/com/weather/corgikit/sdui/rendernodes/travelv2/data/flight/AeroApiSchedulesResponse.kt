/*
 * Models a schedules response page: an optional page count and an optional list of scheduled
 * flights.
 */
package com.weather.corgikit.sdui.rendernodes.travelv2.data.flight

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AeroApiSchedulesResponse(
    @Json(name = "num_pages") val numPages: Int? = null,
    val scheduled: List<AeroApiScheduledFlight>? = null
)
