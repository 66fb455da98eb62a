/*
 * Holds a UV index forecast as a list of periods, typed as WeatherClientData.
 */
package com.weather.weatherkit.data.client

data class UvIndex(
    val periods: List<Period>
) : WeatherClientData {
    /**
     * Each period carries uvIndex as an Int and uvIndexRaw as a Double.
     */
    data class Period(
        val validTimeUtc: Long,
        val validTimeLocal: String?,
        val dayIndicator: String?,
        val daypartNumber: Int?,
        val daypartName: String?,
        val uvIndex: Int?,
        val uvDescription: String?,
        val uvWarning: Int?,
        val uvIndexRaw: Double?
    )
}
