/*
 * Converts a V2fcstintraday3 response into an IntradayForecast, building one DayPart per forecast
 * entry and then the outer object from that list.
 */
package com.weather.dal2.weatherdata.apitranslation.fromturbopojo

import com.weather.dal2.turbo.sun.poko.V2fcstintraday3
import com.weather.dal2.weatherdata.IntradayForecast
import com.weather.util.log.LogUtil
import com.weather.util.log.LoggingMetaTags

/**
 * A list of forecast conditions over the next several hours.
 *
 */
fun translate(source: V2fcstintraday3?): IntradayForecast? {
    val dayPartList = if (source == null) {
        LogUtil.d("IntradayForecastTranslator", LoggingMetaTags.TWC_DAL_WXD_TRANSLATION,
                "translate: V2fcstintraday3 is null")
        // This return leaves the whole function, not just the if branch, so dayPartList is never
        // assigned on this path.
        return null
    } else {
        // Yields null when forecasts is null; otherwise it yields a list whose elements are null
        // wherever DayPart.create discarded an entry.
        source.forecasts?.map {
            IntradayForecast.DayPart.create(
                    validTimeLocal = it?.fcstValidLocal,
                    temperature = it?.temp,
                    pop = it?.pop,
                    iconCode = it?.iconCode,
                    iconCodeExtended = it?.iconExtd,
                    daypartName = it?.daypartName,
                    precipitationType = it?.precipType
            )
        }
    }
    return IntradayForecast.create(
            dayPartList = dayPartList
    )
}
