package com.weather.corgikit.sdui.rendernodes.travelv2.data.flight

import java.time.Instant

/**
 * Every field is optional; shown is null only when both live and scheduled are.
 */
data class TravelFlightEndpoint(
    val iata: String? = null,
    val icao: String? = null,
    val name: String? = null,
    /** airport's zone id - used to bucket instants into local days. */
    val timeZoneId: String? = null,
    val scheduled: Instant? = null,
    val live: Instant? = null,
) {
    /** The live time when known, else the scheduled one. */
    val shown: Instant?
        get() = live ?: scheduled
}
