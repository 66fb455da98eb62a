package com.weather.corgikit.sdui.rendernodes.travelv2.data.flight

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/** Response carrying a page of flights. */
@JsonClass(generateAdapter = true)
data class AeroApiFlightsResponse(
    @Json(name = "num_pages") val numPages: Int? = null,
    val flights: List<AeroApiFlight>? = null,
)
