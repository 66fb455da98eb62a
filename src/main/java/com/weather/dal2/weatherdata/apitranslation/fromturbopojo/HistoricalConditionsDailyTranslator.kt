/*
 * Maps a historical daily summary response onto HistoricalConditionsDaily by passing four of its
 * fields to HistoricalConditionsDaily.create, and returns null for a null response.
 */
package com.weather.dal2.weatherdata.apitranslation.fromturbopojo

import com.weather.dal2.turbo.sun.poko.V3WxConditionsHistoricalDailysummary
import com.weather.dal2.weatherdata.HistoricalConditionsDaily
import com.weather.util.log.LogUtil
import com.weather.util.log.LoggingMetaTags

/**
 * Translation of weather observed at a specific place over the previous 24 hours.
 *
 */

fun translate(apiResponse: V3WxConditionsHistoricalDailysummary?): HistoricalConditionsDaily? {
    // There is no try block here, so any exception from create reaches the caller, and a null from
    // create is returned unchanged.
    return if (apiResponse != null) {
        with(apiResponse) {
            HistoricalConditionsDaily.create(
                    validTimeLocal = validTimeLocal,
                    temperatureMax = temperatureMax,
                    temperatureMin = temperatureMin,
                    iconCodeDay = iconCodeDay
            )
        }
    } else {
        LogUtil.d("HistoricalDailyTranslator", LoggingMetaTags.TWC_DAL_WXD_TRANSLATION,
                "translate: V3WxConditionsHistoricalDailysummary is null")
        null
    }
}
