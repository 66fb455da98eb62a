/*
 * Carries daily almanac data as a list of Day records, passed around as one WeatherClientData
 * value.
 */
package com.weather.weatherkit.data.client

data class AlmanacDaily(
    val days: List<Day>
) : WeatherClientData {

    /**
     * Only recordDate is required; readers must handle any other field being null.
     */
    data class Day(
        val recordDate: String,

        val interval: String?,
        val recordPeriod: Int?,
        val recordYearMax: Int?,
        val recordYearMin: Int?,
        val precipitationAverage: Double?,

        val snowAccumulationAverage: Double?,
        val stationId: String?,
        val stationName: String?,
        val temperatureAverageMax: Int?,
        val temperatureAverageMin: Int?,
        val temperatureMean: Int?,
        val temperatureRecordMax: Int?,
        val temperatureRecordMin: Int?
    )
}
