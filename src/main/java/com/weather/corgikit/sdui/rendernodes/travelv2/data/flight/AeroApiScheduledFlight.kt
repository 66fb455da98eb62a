package com.weather.corgikit.sdui.rendernodes.travelv2.data.flight

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AeroApiScheduledFlight(
    val ident: String? = null,
    @Json(name = "ident_icao") val identIcao: String? = null,
    @Json(name = "ident_iata") val identIata: String? = null,
    @Json(name = "actual_ident")  val actualIdent: String? = null,
    @Json(name = "actual_ident_icao") val actualIdentIcao: String? = null,
    @Json(name = "actual_ident_iata") val actualIdentIata: String? = null,
    @Json(name = "aircraft_type") val aircraftType: String? = null,
    @Json(name = "scheduled_in") val scheduledIn: String? = null,
    @Json(name = "scheduled_out") val scheduledOut: String? = null,
    val origin: String? = null,
    @Json(name = "origin_icao") val originIcao: String? = null,
    @Json(name = "origin_iata") val originIata: String? = null,
    val destination: String? = null,
    @Json(name = "destination_icao") val destinationIcao: String? = null,
    @Json(name = "destination_iata") val destinationIata: String? = null,
    @Json(name = "fa_flight_id") val faFlightId: String? = null,
    val originTimeZoneId: String? = null,
    val destinationTimeZoneId: String? = null,
    @Json(name = "operator_iata") val operatorIata: String? = null,
)
