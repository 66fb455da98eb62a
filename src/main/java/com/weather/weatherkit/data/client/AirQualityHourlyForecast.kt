/*
 * Holds an hourly air-quality forecast for one latitude and longitude, with each hour carrying an
 * index, a category, pollutant readings and optional advice, as a kind of WeatherClientData.
 */
package com.weather.weatherkit.data.client

data class AirQualityHourlyForecast(
    val latitude: Double,
    val longitude: Double,
    val source: String,
    val disclaimer: String,
    val expirationTime: Long,
    val hours: List<Hour>,
) : WeatherClientData {

    /**
     * Either message can be null, so code that reads an hour must handle one with no advice text.
     */
    data class Hour(
        val validTime: Long,
        val airQualityIndex: Int,
        val airQualityCategory: String,
        val airQualityCategoryIndex: Int,
        val airQualityCategoryIndexColor: String,
        val primaryPollutant: String,
        val pollutants: List<Pollutant>,
        val generalMessage: Message?,
        val sensitiveGroupMessage: Message?,
    )

    data class Message(
        val title: String,
        val text: String,
    )

    /**
     * Read amount together with its unit string; index here is a Double, while the hour's
     * airQualityIndex is an Int.
     */
    data class Pollutant(
        val name: String,
        val phrase: String,
        val amount: Double,
        val unit: String,
        val category: String,
        val categoryIndex: Int,
        val index: Double,
    )
}
