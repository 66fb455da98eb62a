/*
 * Turns parallel hourly lists of times, values, precipitation chances and icon codes into a list
 * of chart hour points, one per value. Each time is labelled for 12- or 24-hour display. The init
 * block fills hourDataList once, at construction, in the order of the input lists.
 */
package com.weather.android.daybreak.model

import com.weather.android.daybreak.chart.DataPointHourData
import com.weather.baselib.util.date.TwcDateFormatter
import com.weather.util.date.ValidDateISO8601

/**
 * Here's where hour by hour graph data is created from the raw hourly values.
 */
class DataPointChartHourlyData(private val is24Hours: Boolean,
                               validTimes: List<ValidDateISO8601>,
                               values: List<Number>,
                               precipChances: List<Number>,
                               iconCodes: List<Int>,
                               formatter: Int) {

    internal val hourDataList: MutableList<DataPointHourData> = mutableListOf()

    init {
        // Indices come from values, so validTimes, precipChances and iconCodes need at least as
        // many entries, or an IndexOutOfBoundsException is thrown. An empty values list leaves
        // hourDataList empty.
        for (i in values.indices) {
            val newTime = getFormattedTime(validTimes[i])
            hourDataList.add(createHourlyGraphData(newTime, values[i], precipChances[i], formatter, iconCodes[i]))
        }
    }

    private fun getFormattedTime(validDateISO8601: ValidDateISO8601): String {
        val timeStamp = validDateISO8601.date
        val timeZoneOffset = validDateISO8601.utcOffset
        return if (is24Hours) {
            // Only a trailing ":00" is stripped from the 24-hour text, so a label with other
            // minutes keeps them.
            TwcDateFormatter.formatH(timeStamp, timeZoneOffset).removeSuffix(":00")
        } else {
            val timeStampStr = TwcDateFormatter.formath(timeStamp, timeZoneOffset)
            // Keeps text up to one character past the first space, then drops spaces and
            // lowercases: "3:00 PM" becomes "3:00 P", then "3:00p". With no space, indexOf gives
            // -1 and only the first character is kept.
            timeStampStr.substring(0, timeStampStr.indexOf(" ") + 2).replace(" ", "").toLowerCase()
        }
    }

    private fun createHourlyGraphData(timeStr: String, temperatureRes: Number, precipChanceRes: Number, iconRes: Int, sky: Int?): DataPointHourData {
        return DataPointHourData(timeStr, temperatureRes, precipChanceRes, iconRes, sky)
    }
}
