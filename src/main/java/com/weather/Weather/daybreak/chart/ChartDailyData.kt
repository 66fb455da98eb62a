/*
 * Zips parallel per-day forecast lists into one list of DayData for the daily chart, matching
 * entries by their position in the date list.
 */
package com.weather.Weather.daybreak.chart

import com.weather.baselib.util.date.TwcDateFormatter
import com.weather.util.date.ValidDateISO8601

/**
 * Holds the per-day temperature, rain chance and icon data shown in the daily chart
 */
class ChartDailyData(validTimeLocal: List<ValidDateISO8601>,
                     temperatureDay: List<Int>,
                     temperatureNight: List<Int>,
                     precipChanceDay: List<Number>,
                     iconCodeDay: List<Int>,
                     extIconCodeDay: List<Int>) {
    /**
     * Entries follow validTimeLocal order, and every other list must hold at least as many items;
     * an empty extIconCodeDay gives -1 for each day.
     */
    val dailyDataList = validTimeLocal.mapIndexed{index, it -> DayData(
            dayOfWeek = TwcDateFormatter.formatEEEdd(it.date, it.utcOffset),
            tempHigh = temperatureDay[index],
            tempLow = temperatureNight[index],
            precipChance = precipChanceDay[index],
            icon = iconCodeDay[index],
            extIcon = if (extIconCodeDay.isEmpty()) -1 else extIconCodeDay[index]
    )}
}
