/*
 * Decodes a breathing index forecast (five or fifteen days) with kotlinx.serialization. Absent
 * fields fall back to null or empty lists, so callers must handle a missing forecast.
 */
package com.weather.weatherkit.data

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

/**
 * Breathing index forecast by daypart. The lists in [Forecast12HourDto] are parallel, one entry per daypart.
 */
@Serializable
data class BreathingIndexDto(
    val metadata: JsonElement? = null,
    val breathingIndex12hour: Forecast12HourDto? = null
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
        val breathingIndex: List<Int?> = emptyList(),
        val breathingCategory: List<String?> = emptyList()
    )
}
