package com.weather.corgikit.sdui.rendernodes.travelv2.data.risk

import java.time.Instant

/** Where on a leg a risk tag is scored — departure airport/time now, arrival once in the air. */
internal data class TravelRiskPoint(
    val end: TravelRiskEnd,
    val iata: String?,
    val icao: String?,
    val at: Instant,
) {
    /** The airport code to look up a forecast with (ICAO first, then IATA). */
    val forecastCode: String? get() = icao ?: iata
}
