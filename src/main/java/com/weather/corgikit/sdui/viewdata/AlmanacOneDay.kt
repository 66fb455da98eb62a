/*
 * Models one almanac response as a Moshi JSON class keyed by an ICAO code, holding each measure as
 * a nullable list of nullable values.
 */
package com.weather.corgikit.sdui.viewdata

import com.squareup.moshi.JsonClass
import kotlinx.collections.immutable.persistentListOf

/**
 * Properties missing from the JSON keep their empty persistent-list defaults, but an explicit JSON
 * null gives null, so readers must handle a null list, an empty list and null elements.
 */
@JsonClass(generateAdapter = true)
data class AlmanacOneDay(
    val icaoCode: String?,
    val almanacInterval: List<String?>? = persistentListOf(),
    val almanacRecordDate: List<String?>? = persistentListOf(),
    val almanacRecordPeriod: List<Int?>? = persistentListOf(),
    val almanacRecordYearMax: List<Int?>? = persistentListOf(),
    val almanacRecordYearMin: List<Int?>? = persistentListOf(),
    val precipitationAverage: List<Double?>? = persistentListOf(),
    val snowAccumulationAverage: List<Double?>? = persistentListOf(),
    val stationId: List<String?>? = persistentListOf(),
    val stationName: List<String?>? = persistentListOf(),
    val temperatureAverageMax: List<Int?>? = persistentListOf(),
    val temperatureAverageMin: List<Int?>? = persistentListOf(),
    val temperatureMean: List<Int?>? = persistentListOf(),
    val temperatureRecordMax: List<Int?>? = persistentListOf(),
    val temperatureRecordMin: List<Int?>? = persistentListOf(),
)
