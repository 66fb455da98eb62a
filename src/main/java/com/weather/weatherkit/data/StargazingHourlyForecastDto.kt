package com.weather.weatherkit.data

import kotlinx.serialization.Serializable

/**
 * DTO for the hourly stargazing forecast.
 */
@Serializable
data class StargazingHourlyForecastDto(
    val validTimeUtc: List<Long?> = emptyList(),
    val validTimeLocal: List<String?> = emptyList(),
    val dayOrNight: List<String?> = emptyList(),
    val dayOfWeek: List<String?> = emptyList(),
    val stargazingIndex: List<Int?> = emptyList(),
    val stargazingCategory: List<String?> = emptyList(),
)
