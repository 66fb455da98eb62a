/*
 * Holds almanac data as a serializable WeatherData value: airport codes plus temperature,
 * precipitation and snow averages and records, station names and record years, each as a nullable
 * list of nullable entries.
 */
package com.weather.b2c.mobile.flagshipdata.data.viewdata

import com.weather.b2c.mobile.flagshipdata.WeatherData
import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so kotlinx.serialization can decode input that lacks any key,
 * and any list may contain null entries.
 */
@Serializable
data class AlmanacOneDayViewData(
    val iataCode: String? = null,
    val icaoCode: String? = null,
    val almanacInterval: List<String?>? = null,
    val almanacRecordDate: List<String?>? = null,
    val almanacRecordPeriod: List<Int?>? = null,
    val almanacRecordYearMax: List<Int?>? = null,
    val almanacRecordYearMin: List<Int?>? = null,
    val precipitationAverage: List<Double?>? = null,
    val snowAccumulationAverage: List<Double?>? = null,
    val stationId: List<String?>? = null,
    val stationName: List<String?>? = null,
    val temperatureAverageMax: List<Int?>? = null,
    val temperatureAverageMin: List<Int?>? = null,
    val temperatureMean: List<Int?>? = null,
    val temperatureRecordMax: List<Int?>? = null,
    val temperatureRecordMin: List<Int?>? = null,
) : WeatherData
