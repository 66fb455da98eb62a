/*
 * Wraps a list of snowfall forecast spans as one WeatherClientData value; each span pairs snow
 * amounts and percentile bounds with its time window.
 */
package com.weather.weatherkit.data.client

data class ProbabilisticSnowfallTimespan(val spans: List<Span>) : WeatherClientData {
    /**
     * Every field is required; none of them is nullable.
     */
    data class Span(
        val expirationTimeUtc: Long,
        val qpfSnow: Double,
        val exceedThresholds: List<Int>,
        val snow10thPercentile: Double,
        val snow90thPercentile: Double,
        val snowConfidence: Int,
        val snowRange: String,
        val timeSpanHours: Int,
        val timeSpanName: String,
        val validTimeLocal: String,
        val validTimeUtc: Long,
    )
}
