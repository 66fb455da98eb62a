/*
 * Holds a daily pollen forecast as immutable data: days carrying total, grass, tree and weed
 * readings, plus species each with their own list of daily readings, all in one PollenValues
 * shape.
 */
package com.weather.weatherkit.data.client

data class PollenForecastDaily(
    val days: List<Day>,
    val species: List<Species>
) : WeatherClientData {

    data class Day(
        val validTimeUtc: Long,
        val validTimeLocal: String?,
        val dayOfWeek: String?,
        val total: PollenValues,
        val grass: PollenValues,
        val tree: PollenValues,
        val weed: PollenValues
    )

    data class Species(
        val category: String,
        val categoryName: String?,
        val key: String,
        val name: String?,
        val days: List<PollenValues>
    )

    /**
     * Every count, risk and index may be null, so a missing value stays null rather than becoming
     * zero.
     */
    data class PollenValues(
        val countMin: Double?,
        val countMax: Double?,
        val countMean: Double?,
        val riskMin: String?,
        val riskMax: String?,
        val riskMean: String?,
        val indexMin: Int?,
        val indexMax: Int?,
        val indexMean: Int?
    )
}
