/*
 * Reads daily and hourly forecasts to choose values for snapshot cards: tomorrow's daytime sky
 * icon code, a precipitation type from the first five hourly items, and whether the precipitation
 * card should show. Tomorrow is found using a TimeProvider, which defaults to the system clock.
 * The precipitation trigger reads its chance threshold and hour window from the configuration of
 * the enabled precipitation card child.
 */
package com.weather.Weather.snapshot.Util

import com.weather.Weather.snapshot.SnapshotFeatureChildren
import com.weather.Weather.snapshot.precipcard.getPrecipCardConfig
import com.weather.dal2.weatherdata.DailyForecast
import com.weather.dal2.weatherdata.DailyForecastItem
import com.weather.dal2.weatherdata.HourlyForecast
import com.weather.dal2.weatherdata.PrecipitationType
import com.weather.util.date.DateUtil
import com.weather.util.time.SystemTimeProvider
import com.weather.util.time.TimeProvider
import java.util.Date

private fun getTomorrowDaytimeWeather(dailyForecast: DailyForecast?, timeProvider: TimeProvider): DailyForecast.DayPart? {
    val tomorrowWeather = getTomorrowWeather(dailyForecast, timeProvider)
    return tomorrowWeather?.dayPart
}

fun getTomorrowWeather(dailyForecast: DailyForecast?, timeProvider: TimeProvider): DailyForecastItem? {
    val today = Date(timeProvider.currentTimeMillis())
    // Picks the first item in list order whose local date falls on a later calendar day than now;
    // returns null when the forecast, its list, or any such item is missing.
    return dailyForecast?.dailyForecast?.mapNotNull { if (!DateUtil.isSameDay(today, it.validTimeLocal.date) && today.before(it.validTimeLocal.date)) it else null }?.getOrNull(0)
}

/**
 * Falls back to 44 when no later day, day part, or icon code exists.
 */
fun getTomorrowSkyCode(dailyForecast: DailyForecast?, timeProvider: TimeProvider = SystemTimeProvider.getInstance()) =
        getTomorrowDaytimeWeather(dailyForecast, timeProvider)?.iconCode ?: 44

fun getPrecipType(forecastData: HourlyForecast?): PrecipitationType {
    // SNOW only when none of the first five items is non-snow; an empty list also gives SNOW,
    // while a null forecast or list gives RAIN.
    return if (forecastData?.hourlyForecastItems?.take(5)?.filter { it.precipType != PrecipitationType.SNOW }?.isEmpty() == true) {
        PrecipitationType.SNOW
    } else {
        PrecipitationType.RAIN
    }
}

fun getSnapPrecipType(forecastData: HourlyForecast?): PrecipitationType {
    val basicType = getPrecipType(forecastData)
    return if (basicType == PrecipitationType.SNOW) {
        basicType
    } else {
        // For example, [RAIN, THUNDER_STORMS, RAIN] gives RAIN, and [RAIN, SNOW, RAIN] gives MIX;
        // a null forecast reaches here and gives MIX.
        if (forecastData?.hourlyForecastItems?.take(5)?.filter { it.precipType != PrecipitationType.RAIN && it.precipType != PrecipitationType.THUNDER_STORMS }?.isEmpty() == true) {
            PrecipitationType.RAIN
        } else {
            PrecipitationType.MIX
        }
    }
}

fun isPrecipTriggered(precipChance: Int, precipHours: Int, forecastData: HourlyForecast?): Boolean {
    // False when fewer than precipHours items exist. For example, a threshold of 60, a window of 3
    // hours, and chances [10, 70, 20, 90] give true because 70 is within the first three.
    return forecastData?.hourlyForecastItems?.let { if (it.size >= precipHours) it.take(precipHours).any { fr -> fr.precipChance >= precipChance } else null } ?: false
}

fun SnapshotFeatureChildren.isPrecipCardTriggered(forecastData: HourlyForecast?): Boolean {
    // Uses the first child with this exact name that is also on; false when none matches.
    val config = data.find { it.name == "snapshot.Precipitation Card" && it.isOn }?.configuration?.getPrecipCardConfig()
    return config?.let { isPrecipTriggered(it.precipChance, it.precipHours, forecastData) } ?: false
}
