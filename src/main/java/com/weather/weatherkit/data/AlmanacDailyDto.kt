/*
 * Holds daily almanac values as one list per field, decoded with kotlinx.serialization; no
 * cross-field logic or shared state lives here.
 */
package com.weather.weatherkit.data

import kotlinx.serialization.Serializable

/**
 * Every list defaults to empty, so a missing key decodes to an empty list instead of failing.
 * Nullable elements let a JSON null keep its slot in an array.
 */
@Serializable
data class AlmanacDailyDto(
    val almanacInterval: List<String?> = emptyList(),
    val almanacRecordDate: List<String?> = emptyList(),
    val almanacRecordPeriod: List<Int?> = emptyList(),
    val almanacRecordYearMax: List<Int?> = emptyList(),
    val almanacRecordYearMin: List<Int?> = emptyList(),
    val precipitationAverage: List<Double?> = emptyList(),
    val snowAccumulationAverage: List<Double?> = emptyList(),
    val stationId: List<String?> = emptyList(),
    val stationName: List<String?> = emptyList(),
    val temperatureAverageMax: List<Int?> = emptyList(),
    val temperatureAverageMin: List<Int?> = emptyList(),
    val temperatureMean: List<Int?> = emptyList(),
    val temperatureRecordMax: List<Int?> = emptyList(),
    val temperatureRecordMin: List<Int?> = emptyList()
)
