/*
 * Decodes the hourly UV index response with kotlinx.serialization. Every property has a default,
 * so an absent key decodes to null or an empty list instead of failing.
 */
package com.weather.weatherkit.data

import kotlinx.serialization.Serializable

/**
 * DTO for UV index hourly forecast endpoint response.
 */
@Serializable
data class HourlyUvIndexDto(
    val metadata: IndexMetadataDto? = null,
    val uvIndex1hour: Hourly? = null,
) {
    /**
     * Each field is a separate list whose elements may individually be null.
     */
    @Serializable
    data class Hourly(
        val fcstValid: List<Long?> = emptyList(),
        val fcstValidLocal: List<String?> = emptyList(),
        val num: List<Int?> = emptyList(),
        val dow: List<String?> = emptyList(),
        val dayInd: List<String?> = emptyList(),
        val uvIndex: List<Int?> = emptyList(),
        val uvDesc: List<String?> = emptyList(),
        val uvWarning: List<Int?> = emptyList(),
        val uvIndexRaw: List<Double?> = emptyList(),
    )
}
