/*
 * Decodes the fifteen-day dry skin index forecast with kotlinx.serialization. Absent fields fall
 * back to null or empty lists, so callers must handle a missing forecast.
 */
package com.weather.weatherkit.data

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

/**
 * Dry skin index forecast by daypart. The lists in [Forecast12HourDto] are parallel, one entry per daypart.
 */
@Serializable
data class DrySkinIndexDto(
    val metadata: JsonElement? = null,
    val drySkinIndex12hour: Forecast12HourDto? = null
) {
    /**
     * Nothing checks that these lists share a length, and each entry may be null, so readers
     * should bounds-check and null-check every index.
     */
    @Serializable
    data class Forecast12HourDto(
        val fcstValid: List<Long?> = emptyList(),
        val fcstValidLocal: List<String?> = emptyList(),
        val dayInd: List<String?> = emptyList(),
        val num: List<Int?> = emptyList(),
        val daypartName: List<String?> = emptyList(),
        val drySkinIndex: List<Int?> = emptyList(),
        val drySkinCategory: List<String?> = emptyList()
    )
}
