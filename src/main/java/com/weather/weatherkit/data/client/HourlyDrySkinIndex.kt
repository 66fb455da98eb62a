/*
 * Carries an hourly dry-skin index forecast as WeatherClientData: a list of hours with optional
 * shared metadata.
 */
package com.weather.weatherkit.data.client

data class HourlyDrySkinIndex(
    val hours: List<Hour>,
    val metadata: IndexMetadata? = null
) : WeatherClientData {
    data class Hour(
        val validTimeUtc: Long,
        val validTimeLocal: String?,
        val dayIndicator: String?,
        val number: Int?,
        val dayOfWeek: String?,
        val drySkinIndex: Int?,
        val drySkinCategory: String?
    )
}
