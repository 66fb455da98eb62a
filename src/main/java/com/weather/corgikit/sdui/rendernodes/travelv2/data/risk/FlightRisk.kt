/*
 * Pairs an IATA airport code with a RiskIndex, plus an optional date and timezone.
 */
package com.weather.corgikit.sdui.rendernodes.travelv2.data.risk

import java.time.ZonedDateTime

data class FlightRisk(
    val iataCode: String,
    val risk: RiskIndex,
    val date: ZonedDateTime?,
    val timezone: String?
)
