/*
 * Carries one airport's flight-delay state: codes, delay details and reasons, and arrival and
 * departure disruption totals.
 */
package com.weather.corgikit.sdui.rendernodes.travel.flightDelay

import java.time.ZonedDateTime

/**
 * Only delaySeconds must be passed; isEmpty and airportTime have defaults.
 */
data class UiState(
    val icaoCode: String?,
    val iataCode: String?,

    val delayCategory: String?,
    val delayColor: String?,
    val delaySeconds: Int,
    val delayReasons: List<Reasons>?,

    val totalArrivalDisruptions: Disruptions?,
    val totalDepartureDisruptions: Disruptions?,

    val isEmpty: Boolean = false,
    val airportTime: ZonedDateTime? = null
)
