/*
 * Carries historical pollen data as WeatherClientData: monthly average counts for each pollen
 * type, plus a per-type summary, over an optional range of years.
 */
package com.weather.weatherkit.data.client

data class HistoricalPollenAverages(
    val dataStartYear: String?,
    val dataEndYear: String?,
    val months: List<Month>,
    val total: Summary,
    val tree: Summary,
    val grass: Summary,
    val ragweed: Summary
) : WeatherClientData {
    data class Month(
        val month: Int,
        val monthName: String?,
        val totalPollenCountAvg: Double?,
        val treePollenCountAvg: Double?,
        val grassPollenCountAvg: Double?,
        val ragweedPollenCountAvg: Double?
    )

    /**
     * Holds one type's highest count and its peak month; either may be null.
     */
    data class Summary(
        val countMax: Double?,
        val peakMonth: Int?
    )
}
