/*
 * Holds a decoded hourly dry-skin index forecast, with nullable top-level parts that default to
 * null when absent.
 */
package com.weather.weatherkit.data

import kotlinx.serialization.Serializable

@Serializable
internal data class HourlyDrySkinDto(
    val metadata: IndexMetadataDto? = null,
    val drySkinIndex1hour: Hourly? = null
) {
    /**
     * Each field is a list with nullable entries, and it defaults to empty when its key is
     * missing.
     */
    @Serializable
    internal data class Hourly(
        val fcstValid: List<Long?> = emptyList(),
        val fcstValidLocal: List<String?> = emptyList(),
        val dayInd: List<String?> = emptyList(),
        val num: List<Int?> = emptyList(),
        val dow: List<String?> = emptyList(),
        val drySkinIndex: List<Int?> = emptyList(),
        val drySkinCategory: List<String?> = emptyList(),
    )
}
