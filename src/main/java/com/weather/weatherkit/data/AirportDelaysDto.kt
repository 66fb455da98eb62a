package com.weather.weatherkit.data

import kotlinx.serialization.Serializable

/**
 * Serializable delay information for an airport.
 */
@Serializable
data class AirportDelaysDto(
    /** The ICAO identifier for the airport. */
    val icaoCode: String? = null,
    /** Delay category description. */
    val delayCategory: String? = null,
    /** Delay category color. */
    val delayColor: String? = null,
    /** Total delays at the airport, in seconds. */
    val delaySeconds: Int? = null,
    /** Reasons for delays at the airport. */
    val delayReasons: List<ReasonDto> = emptyList(),
    /** Total flight arrival disruptions (delays/cancellations). */
    val totalArrivalDisruptions: DisruptionsDto? = null,
    /** Total flight departure disruptions (delays/cancellations). */
    val totalDepartureDisruptions: DisruptionsDto? = null
) {
    /** Flight disruptions split into delays and cancellations. */
    @Serializable
    data class DisruptionsDto(
        val delays: Int? = null,
        val cancellations: Int? = null,
        val total: Int? = null
    )

    /** A single reason for delays at the airport. */
    @Serializable
    data class ReasonDto(
        /** Delay category. */
        val category: String? = null,
        /** Delay category color. */
        val color: String? = null,
        /** Total delays from this reason, in seconds. */
        val seconds: Int? = null,
        /** A description of the reason for delays. */
        val description: String? = null
    )
}
