package com.weather.corgikit.sdui.rendernodes.travelv2.data.flight

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/** An airport field on an AeroAPI flight. */
@JsonClass(generateAdapter = true)
data class AeroApiFlightAirport(
    val code: String? = null,
    @Json(name = "code_icao") val codeIcao: String? = null,
    @Json(name = "code_iata") val codeIata: String? = null,
    /** IANA zone id. */
    val timezone: String? = null,
    val name: String? = null,
    val city: String? = null,
)
