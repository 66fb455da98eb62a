/*
 * Turns the column-per-field response into a row-per-time list in which interval i takes entry i
 * of every list. The JvmName gives Java callers the class FifteenMinuteForecastViewDataKt.
 */
@file:JvmName("FifteenMinuteForecastViewDataKt")

package com.weather.corgikit.sdui.viewdata

import com.weather.b2c.mobile.flagshipdata.data.client.FifteenMinuteForecast
import com.weather.util.datetime.DateFormatters

/**
 * Maps the parallel-array [FifteenMinuteForecastViewData] response into a
 * [FifteenMinuteForecast] holding one [FifteenMinuteForecast.Interval] per
 * `validTimeLocal` entry. Returns null when the view data or its
 * `validTimeLocal` list is missing.
 */
public fun FifteenMinuteForecastViewData?.toFifteenMinuteForecast(): FifteenMinuteForecast? {
    if (this == null) return null
    val r = response ?: return null
    val validTimeLocal = r.validTimeLocal ?: return null
    // validTimeLocal alone sets the count. With 4 times and a 2-entry precipChance, intervals 2
    // and 3 get null for it, entries past index 3 in any list are dropped, and an empty list
    // yields no intervals. Temperature text that is not an integer becomes null.
    val intervals = validTimeLocal.indices.map { i ->
        FifteenMinuteForecast.Interval(
            r.dayOfWeek?.getOrNull(i),
            r.iconCode?.getOrNull(i),
            r.iconCodeExtend?.getOrNull(i),
            r.precipChance?.getOrNull(i),
            r.precipRate?.getOrNull(i),
            r.precipType?.getOrNull(i),
            r.relativeHumidity?.getOrNull(i),
            r.snowRate?.getOrNull(i),
            r.temperature?.getOrNull(i)?.toIntOrNull(),
            r.temperatureFeelsLike?.getOrNull(i),
            validTimeLocal.getOrNull(i)?.let { DateFormatters.US.ISOFormatZZ.toText(it.date) },
            r.windDirection?.getOrNull(i),
            r.windDirectionCardinal?.getOrNull(i),
            r.windSpeed?.getOrNull(i),
            r.wxPhraseLong?.getOrNull(i),
            null,
            r.wxSeverity?.getOrNull(i),
        )
    }
    return FifteenMinuteForecast(intervals)
}
