/*
 * Stores a fifteen-minute forecast as parallel lists, one per measured value, decoded by
 * kotlinx.serialization from a JSON object whose keys match the property names.
 */
package com.weather.weatherkit.data

import kotlinx.serialization.Serializable

/**
 * Each field defaults to an empty list, so an absent key decodes as empty instead of failing;
 * nullable elements let a single entry be null without shifting the other indexes.
 */
@Serializable
internal data class FifteenMinuteForecastDto(
    val validTimeLocal: List<String?> = emptyList(),
    val dayOfWeek: List<String?> = emptyList(),
    val iconCode: List<Int?> = emptyList(),
    val iconCodeExtend: List<Int?> = emptyList(),
    val precipChance: List<Int?> = emptyList(),
    val precipRate: List<Double?> = emptyList(),
    val precipType: List<String?> = emptyList(),
    val relativeHumidity: List<Int?> = emptyList(),
    val snowRate: List<Double?> = emptyList(),
    val temperature: List<Int?> = emptyList(),
    val temperatureFeelsLike: List<Int?> = emptyList(),
    val windDirection: List<Int?> = emptyList(),
    val windDirectionCardinal: List<String?> = emptyList(),
    val windSpeed: List<Int?> = emptyList(),
    val wxPhraseLong: List<String?> = emptyList(),
    val wxPhraseShort: List<String?> = emptyList(),
    val wxSeverity: List<Int?> = emptyList(),
)
