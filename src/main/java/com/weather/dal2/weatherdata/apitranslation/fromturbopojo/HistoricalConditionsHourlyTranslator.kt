/*
 * Maps a historical hourly response onto HistoricalConditionsHourly. Each dayOrNight entry is
 * converted through translateDayOrNightString, and the other fields are passed through unchanged.
 * A null response logs at debug level and returns null, while a ValidationException anywhere in
 * the build logs a warning and returns null.
 */
package com.weather.dal2.weatherdata.apitranslation.fromturbopojo

import com.weather.baselib.util.parsing.ValidationException
import com.weather.dal2.turbo.sun.poko.V3WxConditionsHistoricalHourly
import com.weather.dal2.weatherdata.HistoricalConditionsHourly
import com.weather.dal2.weatherdata.validateContentNotNull
import com.weather.util.log.LogUtil
import com.weather.util.log.LoggingMetaTags

/**
 * Translation of weather observed at a specific place over the previous 24 hours.
 *
 */

fun translate(apiResponse: V3WxConditionsHistoricalHourly?): HistoricalConditionsHourly? {
    return try {
        if (apiResponse != null) {
            with(apiResponse) {
                HistoricalConditionsHourly.create(
                        validTimeLocal = validTimeLocal,
                        dayOrNight = validateContentNotNull(dayOrNight, HistoricalConditionsHourly::dayOrNight.name).map {
                            translateDayOrNightString(HistoricalConditionsHourly::dayOrNight.name, it)
                        },
                        temperature = temperature,
                        temperatureFeelsLike = temperatureFeelsLike,
                        temperatureDewPoint = temperatureDewPoint,
                        relativeHumidity = relativeHumidity,
                        windSpeed = windSpeed,
                        windDirection = windDirection,
                        precip24Hour = precip24Hour,
                        iconCode = iconCode
                )
            }
        } else {
            LogUtil.d("HistoricalConditionsHourlyTranslator", LoggingMetaTags.TWC_DAL_WXD_TRANSLATION,
                    "translate: V3WxConditionsHistoricalHourly is null")
            null
        }
    } catch (e: ValidationException) {
        // Unlike the daily translator, a validation failure here yields null instead of
        // propagating to the caller.
        LogUtil.w("HistoricalConditionsHourlyTranslator", LoggingMetaTags.TWC_DAL_WXD_TRANSLATION,
                "translate: discarding due to validation problem: %s", e)
        null
    }
}
