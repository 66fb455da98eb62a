/*
 * Describes one stop of a trip by airport codes, leg index and journey start or end flags.
 */
package com.weather.corgikit.sdui.rendernodes.travelv2.data.model

data class TripStop(
    val iata: String?,
    val icao: String?,
    val legIndex: Int? = null,
    val isJourneyDeparture: Boolean = false,
    val isJourneyArrival: Boolean = false
) {
    /**
     * Prefers IATA and falls back to ICAO; null only when both codes are null.
     */
    val airportCode: String? get() = iata ?: icao
}
