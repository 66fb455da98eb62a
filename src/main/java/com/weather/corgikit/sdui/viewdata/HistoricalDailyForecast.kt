/*
 * Turns view data that holds one parallel list per weather field into a client
 * HistoricalDailyForecast made of one Day per list index.
 */
package com.weather.corgikit.sdui.viewdata

import com.weather.b2c.mobile.flagshipdata.data.client.HistoricalDailyForecast
import com.weather.util.datetime.DateFormatters

/**
 * The number of days comes from validTimeUtc alone. Every other list is read with getOrNull, so if
 * validTimeUtc has 3 entries and temperatureMax has 2, the third Day gets a null temperatureMax,
 * and entries beyond validTimeUtc's length are dropped. A null receiver or a null validTimeUtc
 * gives null. Float amounts are widened to Double, and each local date is formatted to text with
 * DateFormatters.US.ISOFormatZZ.
 */
internal fun HistoricalDailyForecastViewData?.toHistoricalDailyForecast() =
    this?.response?.let { historicalDailyForecast ->
        historicalDailyForecast.validTimeUtc?.indices?.map { i ->
            HistoricalDailyForecast.Day(
                dayOfWeek = historicalDailyForecast.dayOfWeek?.getOrNull(i),
                iconCodeDay = historicalDailyForecast.iconCodeDay?.getOrNull(i),
                historicalDailyForecast.iconCodeExtendDay?.getOrNull(i),
                historicalDailyForecast.iconCodeExtendNight?.getOrNull(i),
                null,
                precip24Hour = historicalDailyForecast.precip24Hour?.getOrNull(i)?.toDouble(),
                rain24Hour = historicalDailyForecast.rain24Hour?.getOrNull(i)?.toDouble(),
                snow24Hour = historicalDailyForecast.snow24Hour?.getOrNull(i)?.toDouble(),
                temperatureMax = historicalDailyForecast.temperatureMax?.getOrNull(i),
                temperatureMin = historicalDailyForecast.temperatureMin?.getOrNull(i),
                uvIndex = historicalDailyForecast.uvIndex?.getOrNull(i),
                validTimeLocal = historicalDailyForecast.validTimeLocal?.getOrNull(i)
                    ?.let { DateFormatters.US.ISOFormatZZ.toText(it.date) },
                validTimeUtc = historicalDailyForecast.validTimeUtc?.getOrNull(i),
                wxPhraseLongDay = historicalDailyForecast.wxPhraseLongDay?.getOrNull(i),
                wxPhraseLongNight = historicalDailyForecast.wxPhraseLongNight?.getOrNull(i)
            )
        }?.let { HistoricalDailyForecast(it) }
    }
