/*
 * Converts a list of per-airport almanac view records into a serializable AlmanacOneDay wrapped in
 * a DataState. Each record becomes an Airport, and its Day entries are built by walking several
 * parallel lists one index at a time. The record-date list alone fixes how many days an airport
 * has.
 */
package com.weather.b2c.mobile.flagshipdata.data.client

import com.weather.b2c.mobile.flagshipdata.DataState
import com.weather.b2c.mobile.flagshipdata.data.viewdata.AlmanacOneDayViewData
import kotlinx.serialization.Serializable

@Serializable
data class AlmanacOneDay(
    val airports: List<Airport>
) : WeatherClientData {
    companion object {
        /**
         * An empty transport list yields Available with no airports. If any record lacks
         * almanacRecordDate, the labeled return hands back required("almanacRecordDate") as the
         * result of the whole call, and airports already mapped are dropped.
         */
        internal fun from(transport: List<AlmanacOneDayViewData>): DataState<AlmanacOneDay> {
            return DataState.Available(AlmanacOneDay(transport.map { data ->
                val dates = data.almanacRecordDate
                    ?: return@from required("almanacRecordDate")
                // The day count equals dates.size. The other lists are read with getOrNull, so an
                // absent or shorter list gives null fields and a longer list has its extra entries
                // ignored. For example, three dates and a two-item temperatureMean list give a
                // third Day whose temperatureMean is null.
                Airport(
                    iataCode = data.iataCode,
                    icaoCode = data.icaoCode,
                    days = dates.indices.map { i ->
                        Day(
                            interval = data.almanacInterval?.getOrNull(i),
                            recordDate = dates[i],
                            recordPeriod = data.almanacRecordPeriod?.getOrNull(i),
                            recordYearMax = data.almanacRecordYearMax?.getOrNull(i),
                            recordYearMin = data.almanacRecordYearMin?.getOrNull(i),
                            precipitationAverage = data.precipitationAverage?.getOrNull(i),
                            snowAccumulationAverage = data.snowAccumulationAverage?.getOrNull(i),
                            stationId = data.stationId?.getOrNull(i),
                            stationName = data.stationName?.getOrNull(i),
                            temperatureAverageMax = data.temperatureAverageMax?.getOrNull(i),
                            temperatureAverageMin = data.temperatureAverageMin?.getOrNull(i),
                            temperatureMean = data.temperatureMean?.getOrNull(i),
                            temperatureRecordMax = data.temperatureRecordMax?.getOrNull(i),
                            temperatureRecordMin = data.temperatureRecordMin?.getOrNull(i),
                        )
                    }
                )
            }))
        }
    }

    @Serializable
    data class Airport(
        val iataCode: String?,
        val icaoCode: String?,
        val days: List<Day>
    )

    /**
     * Each field holds the value at one shared index across the source lists. Only recordDate is
     * always read from an existing list entry.
     */
    @Serializable
    data class Day(
        val interval: String?,
        val recordDate: String?,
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
        val temperatureRecordMin: Int?,
    )
}
