/*
 * Carries an airport's current delay status as a serializable WeatherData value, with nested types
 * for individual delay reasons and for arrival and departure disruption counts.
 */
package com.weather.b2c.mobile.flagshipdata.data.viewdata

import com.weather.b2c.mobile.flagshipdata.WeatherData
import kotlinx.serialization.Serializable

/**
 * Every property is nullable and defaults to null, so a payload missing any key still decodes.
 */
@Serializable
public data class CurrentAirportDelaysViewData(
    val iataCode: String? = null,
    val icaoCode: String? = null,
    val delayCategory: String? = null,
    val delayColor: String? = null,
    val delaySeconds: Int? = null,
    val delayReasons: List<DelayReason>? = null,
    val totalArrivalDisruptions: Disruptions? = null,
    val totalDepartureDisruptions: Disruptions? = null,
) : WeatherData {
    /**
     * One entry of delayReasons, using the same category, color and seconds fields as the overall
     * delay.
     */
    @Serializable
    public data class DelayReason(
        val category: String? = null,
        val color: String? = null,
        val seconds: Int? = null,
        val description: String? = null,
    )

    /**
     * Used for both arrival and departure totals; total is stored as received, not computed from
     * delays and cancellations.
     */
    @Serializable
    public data class Disruptions(
        val delays: Int? = null,
        val cancellations: Int? = null,
        val total: Int? = null,
    )
}
