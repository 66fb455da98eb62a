/*
 * Immutable value holding one airport's delay status, its per-reason breakdown and arrival and
 * departure disruption counts; every field except the reason list may be null.
 */
package com.weather.weatherkit.data.client

data class AirportDelays(
    val icaoCode: String?,
    val delayCategory: String?,
    val delayColor: String?,
    val delaySeconds: Int?,
    val delayReasons: List<Reason>,
    val totalArrivalDisruptions: Disruptions?,
    val totalDepartureDisruptions: Disruptions?,
) : WeatherClientData {

    data class Reason(
        val category: String?,
        val color: String?,
        val seconds: Int?,
        val description: String?,
    )

    /**
     * Counts for one direction; total is stored as given, not computed from delays and
     * cancellations.
     */
    data class Disruptions(
        val delays: Int?,
        val cancellations: Int?,
        val total: Int?,
    )
}
