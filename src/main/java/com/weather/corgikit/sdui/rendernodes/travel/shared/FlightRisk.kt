/*
 * Pairs a required IATA code and RiskIndex with an optional date and timezone.
 */
package com.weather.corgikit.sdui.rendernodes.travel.shared

import java.time.ZonedDateTime

data class FlightRisk(
    val iataCode: String,
    val risk: RiskIndex,
    val date: ZonedDateTime?,
    val timezone: String?,
)
