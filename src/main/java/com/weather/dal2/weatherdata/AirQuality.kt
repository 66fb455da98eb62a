package com.weather.dal2.weatherdata

/**
 * The air quality of a location: its overall index and category ([categoryIndex] on the location's
 * [AirQualityScale], [color] as a hex string), the pollutant that sets the index and the other
 * pollutants measured, the general and sensitive-group messages, and the data's disclaimer and source.
 */
data class AirQuality(
    val index: Int,
    val category: String,
    val categoryIndex: Int,
    val color: String,
    val primaryPollutant: Pollutant,
    val otherPollutants: List<Pollutant>,
    val generalText: String,
    val sensitiveText: String,
    val disclaimer: String,
    val source: String
)
