/*
 * Derives the tomorrow card's background, sky icon, forecast sentence, high temperature, divider
 * visibility and title from an optional weather snapshot. Most getters go through
 * getTomorrowWeather, which picks the first daily entry dated after the current day according to
 * the time provider, which defaults to system time. Missing data yields "--" text, the NA sky
 * code, an invisible divider and no animation.
 */
package com.weather.Weather.snapshot.data

import android.content.Context
import android.view.View

import com.weather.Weather.R
import com.weather.Weather.snapshot.Util.SnapshotUtils
import com.weather.dal2.weatherdata.DailyForecast
import com.weather.dal2.weatherdata.DailyForecastItem
import com.weather.dal2.weatherdata.WeatherForLocation
import com.weather.util.date.DateUtil
import com.weather.util.time.SystemTimeProvider
import com.weather.util.time.TimeProvider

import java.util.Date

data class TomorrowModel(private val data: WeatherForLocation?,
                         private val timeProvider: TimeProvider = SystemTimeProvider.getInstance()) {

    fun getBackground(context: Context) = SnapshotUtils.getTomorrowBackgroundByIconCode(context, getSkyCode())

    fun getSkyCode(): Int {
        val weather = getTomorrowDaytimeWeather()
        return weather?.iconCode ?: SnapshotUtils.NA
    }

    fun getSkyIon(): Int {
        return SnapshotUtils.getTomorrowSkyIconById(getSkyCode())
    }

    fun getForecastText(context: Context): String {
        return getTomorrowWeather()?.narrative?.let {
            // The narrative's first letter is lower-cased before it is inserted after the format
            // string's fixed opening.
            context.getString(R.string.snapshot_tomorrow_forecast_start, SnapshotUtils.getDayDescription(it.decapitalize()))
        } ?: "--"
    }

    fun getTemperatureText(context: Context): String {
        return getTomorrowWeather()?.temperatureMax?.let {
            context.getString(R.string.snapshot_tomorrow_high_temp, it)
        } ?: "--°"
    }

    fun getDividerVisibility(): Int {
        // INVISIBLE rather than GONE keeps the divider's layout space when there is no daytime
        // part.
        return if(getTomorrowDaytimeWeather() == null) View.INVISIBLE else View.VISIBLE
    }

    fun isAnimationVisible() = getTomorrowDaytimeWeather() != null

    fun getCardTitle(context: Context): String {
        return data?.let { data ->
            data.currentConditions?.validTimeLocal?.dateInMS?.let {
                context.getString(R.string.location_time_pattern,
                        data.metadata.location.getActiveAndFollowMeName(false),
                        SnapshotUtils.calculatePassedTime(context, it))
            }
        } ?: ""
    }

    private fun getTomorrowDaytimeWeather(): DailyForecast.DayPart? = getTomorrowWeather()?.dayPart

    private fun getTomorrowWeather(): DailyForecastItem? {
        val now = Date(timeProvider.currentTimeMillis())
        return data?.dailyForecast?.dailyForecast?.filter {
            // keep only the days after the current one
            val forecastDay = it.validTimeLocal.date
            // Example: at 10:00 on day D, an entry for D at 07:00 fails the same-day check and one
            // for D+1 passes both; getOrNull(0) then takes the first survivor in list order, or
            // null if none remain.
            !DateUtil.isSameDay(now, forecastDay) && now.before(forecastDay)
        }?.getOrNull(0)
    }
}
