/*
 * Converts a parsed pollen-averages view object, whose monthly values arrive as parallel nullable
 * lists, into a serializable model of monthly averages plus a peak summary per pollen category.
 * The companion's from function pairs the lists by index into Month rows and wraps the model in
 * DataState.Available, or returns required("month") when the month list itself is null.
 */
package com.weather.b2c.mobile.flagshipdata.data.client

import com.weather.b2c.mobile.flagshipdata.DataState
import com.weather.b2c.mobile.flagshipdata.data.viewdata.HistoricalPollenAveragesViewData
import kotlinx.serialization.Serializable

@Serializable
data class HistoricalPollenAverages(
    val dataStartYear: String?,
    val dataEndYear: String?,
    val months: List<Month>,
    val total: Summary,
    val tree: Summary,
    val grass: Summary,
    val ragweed: Summary
) : WeatherClientData {

    companion object {
        /**
         * The month list alone sets the row count; other lists are read with getOrNull, so if
         * month has 12 entries and monthName only 11, row 12 gets a null name, and any entries
         * past the twelfth in other lists are dropped.
         */
        internal fun from(transport: HistoricalPollenAveragesViewData): DataState<HistoricalPollenAverages> {
            return DataState.Available(
                HistoricalPollenAverages(
                    dataStartYear = transport.dataStartYear,
                    dataEndYear = transport.dataEndYear,
                    months = transport.month?.mapIndexed { i, month ->
                        Month(
                            month = month,
                            monthName = transport.monthName?.getOrNull(i),
                            totalPollenCountAvg = transport.totalPollenCountAvg?.getOrNull(i),
                            treePollenCountAvg = transport.treePollenCountAvg?.getOrNull(i),
                            grassPollenCountAvg = transport.grassPollenCountAvg?.getOrNull(i),
                            ragweedPollenCountAvg = transport.ragweedPollenCountAvg?.getOrNull(i)
                        )
                    } ?: return required("month"),
                    total = Summary(
                        countMax = transport.totalPollenCountMax,
                        peakMonth = transport.totalPollenPeakMonth
                    ),
                    tree = Summary(
                        countMax = transport.treePollenCountMax,
                        peakMonth = transport.treePollenPeakMonth
                    ),
                    grass = Summary(
                        countMax = transport.grassPollenCountMax,
                        peakMonth = transport.grassPollenPeakMonth
                    ),
                    ragweed = Summary(
                        countMax = transport.ragweedPollenCountMax,
                        peakMonth = transport.ragweedPollenPeakMonth
                    )
                )
            )
        }
    }

    /**
     * One row per transport month entry; every field is nullable because a short or null parallel
     * list leaves that slot empty.
     */
    @Serializable
    data class Month(
        val month: Int?,
        val monthName: String?,
        val totalPollenCountAvg: Double?,
        val treePollenCountAvg: Double?,
        val grassPollenCountAvg: Double?,
        val ragweedPollenCountAvg: Double?
    )

    /**
     * Maximum count and peak month of one category, copied unchanged from the transport fields.
     */
    @Serializable
    data class Summary(
        val countMax: Double?,
        val peakMonth: Int?
    )
}
