/*
 * Maps string condition keys to per-day risk forecasts, each day having a start time, optional
 * expiry and risk level.
 */
package com.weather.weatherkit.data.client

data class CognitiveHealthForecast(
    val conditions: Map<String, Condition>,
) : WeatherClientData {

    data class Condition(
        val days: List<Day>,
    )

    data class Day(
        val validTimeUtc: Long,
        val expirationTimeUtc: Long?,
        val riskLevel: Int?,
    )
}
