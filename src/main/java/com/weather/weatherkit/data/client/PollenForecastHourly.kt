/*
 * Holds an hourly pollen forecast as a list of hours, each with total, grass, tree and weed
 * values.
 */
package com.weather.weatherkit.data.client

data class PollenForecastHourly(
    val hours: List<Hour>
) : WeatherClientData {
    data class Hour(
        val validTimeUtc: Long,
        val validTimeLocal: String,
        val total: PollenValues,
        val grass: PollenValues,
        val tree: PollenValues,
        val weed: PollenValues
    )

    /**
     * Count and risk may be absent; index never is.
     */
    data class PollenValues(
        val count: Double?,
        val risk: String?,
        val index: Int
    )
}
