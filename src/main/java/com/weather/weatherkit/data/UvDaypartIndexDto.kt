/*
 * Holds a 12-hour UV forecast decoded with kotlinx.serialization; a missing forecast object
 * decodes to null.
 */
package com.weather.weatherkit.data

import kotlinx.serialization.Serializable

@Serializable
data class UvDaypartIndexDto(
    val uvIndex12hour: Forecast12HourDto? = null
) {
    @Serializable
    data class Forecast12HourDto(
        val fcstValid: List<Long?> = emptyList(),
        val fcstValidLocal: List<String?> = emptyList(),
        val dayInd: List<String?> = emptyList(),
        val num: List<Int?> = emptyList(),
        val daypartName: List<String?> = emptyList(),
        val uvIndex: List<Int?> = emptyList(),
        val uvDesc: List<String?> = emptyList(),
        val uvWarning: List<Int?> = emptyList(),
        val uvIndexRaw: List<Double?> = emptyList(),
    )
}
