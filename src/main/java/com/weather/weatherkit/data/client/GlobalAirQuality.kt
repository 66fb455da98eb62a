/*
 * Holds one air-quality reading for a coordinate as immutable values: an overall index and
 * category, per-pollutant readings and two optional messages.
 */
package com.weather.weatherkit.data.client

data class GlobalAirQuality(
    val latitude: Double,
    val longitude: Double,
    val source: String,
    val disclaimer: String,
    val airQualityIndex: Int,
    val airQualityCategory: String,
    val airQualityCategoryIndex: Int,
    val airQualityCategoryIndexColor: String,
    val primaryPollutant: String,
    val pollutants: List<Pollutant>,
    val generalMessage: Message?,
    val sensitiveGroupMessage: Message?,
    val expirationTime: Long
) : WeatherClientData {
    /**
     * Both message fields may be null, so readers must handle a missing Message.
     */
    data class Message(
        val title: String,
        val text: String
    )

    /**
     * Each amount carries its own unit string, so compare amounts only when their units match.
     */
    data class Pollutant(
        val name: String,
        val phrase: String,
        val amount: Double,
        val unit: String,
        val category: String,
        val categoryIndex: Int,
        val index: Double
    )
}
