/*
 * Declares a kotlinx.serialization data holder whose fields are all lists of nullable values, so
 * each field decodes from an array whose entries may be null.
 */
package com.weather.weatherkit.data

import kotlinx.serialization.Serializable

/**
 * Every property has an emptyList() default, so a key absent from the input decodes as an empty
 * list rather than failing.
 */
@Serializable
internal data class HistoricalDailySummaryDto(
    val validTimeUtc: List<Long?> = emptyList(),
    val validTimeLocal: List<String?> = emptyList(),
    val dayOfWeek: List<String?> = emptyList(),
    val temperatureMax: List<Int?> = emptyList(),
    val temperatureMin: List<Int?> = emptyList(),
    val precip24Hour: List<Double?> = emptyList(),
    val rain24Hour: List<Double?> = emptyList(),
    val snow24Hour: List<Double?> = emptyList(),
    val uvIndex: List<Int?> = emptyList(),
    val iconCodeDay: List<Int?> = emptyList(),
    val iconCodeExtendDay: List<Int?> = emptyList(),
    val iconCodeNight: List<Int?> = emptyList(),
    val iconCodeExtendNight: List<Int?> = emptyList(),
    val wxPhraseLongDay: List<String?> = emptyList(),
    val wxPhraseLongNight: List<String?> = emptyList(),
)
