/*
 * Derives the tomorrow card's display values from a WeatherForLocation: background, sky icon,
 * forecast sentence, high temperature, divider and animation visibility, and title. Every getter
 * recomputes from dailyForecast through getTomorrowWeather or getTomorrowSkyCode with the time
 * provider, so "tomorrow" follows the provider's time at each call. With no data, the text getters
 * fall back to "--", "--°" or an empty title.
 */
package com.weather.Weather.snapshot.tomorrowcard

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View

import androidx.annotation.DrawableRes

import com.weather.Weather.R
import com.weather.Weather.snapshot.Util.SnapshotUtils
import com.weather.Weather.snapshot.Util.getTomorrowSkyCode
import com.weather.Weather.snapshot.Util.getTomorrowWeather
import com.weather.dal2.weatherdata.DailyForecast
import com.weather.dal2.weatherdata.WeatherForLocation
import com.weather.util.time.SystemTimeProvider
import com.weather.util.time.TimeProvider

import java.util.Locale

data class TomorrowModel(
    private val data: WeatherForLocation? = null,
    private val timeProvider: TimeProvider = SystemTimeProvider.getInstance()
) {
    private val dailyForecast: DailyForecast? = data?.dailyForecast

    fun getBackground(context: Context): Drawable = SnapshotUtils.getTomorrowBackgroundByIconCode(context, skyCode)

    val skyCode: Int
        get() = getTomorrowSkyCode(dailyForecast, timeProvider)

    @get:DrawableRes
    val skyIon: Int
        get() = SnapshotUtils.getTomorrowSkyIconById(skyCode)

    @SuppressLint("DefaultLocale")
    fun getForecastText(context: Context): String {
        val forecast = getTomorrowWeather(dailyForecast, timeProvider)?.narrative
        return forecast?.let {
            // The narrative's first letter is lowercased before wrapping, so "Sunny" becomes
            // "sunny".
            val text = SnapshotUtils.getDayDescription(forecast.replaceFirstChar { it.lowercase(Locale.getDefault()) })
            context.getString(R.string.snapshot_tomorrow_forecast_start, text)
        } ?: "--"
    }

    fun getTemperatureText(context: Context): String {
        val temp = getTomorrowWeather(dailyForecast, timeProvider)?.temperatureMax
        // toInt truncates a fractional maximum, so 72.9 becomes 72; a missing value shows "--°".
        return temp?.let { context.getString(R.string.snapshot_tomorrow_high_temp, it.toInt()) } ?: "--\u00B0"
    }

    val dividerVisibility: Int
        get() {
            val dayPart = tomorrowDaytimeWeather
            // INVISIBLE rather than GONE keeps the divider's space in the layout when there is no
            // daytime part.
            return if (dayPart == null) View.INVISIBLE else View.VISIBLE
        }

    val isAnimationVisible: Boolean
        get() {
            val dayPart = tomorrowDaytimeWeather
            return dayPart != null
        }

    private val tomorrowDaytimeWeather: DailyForecast.DayPart?
        get() {
            val dayPart = getTomorrowWeather(dailyForecast, timeProvider)
            return dayPart?.dayPart
        }

    fun getCardTitle(context: Context): String {
        // The title is empty unless the current conditions have a local valid time; otherwise it
        // combines the active location name with the time elapsed since then.
        return data?.currentConditions?.validTimeLocal?.dateInMS?.let {
            context.getString(R.string.location_time_pattern, data.metadata.location.getActiveName(false),
                    SnapshotUtils.calculatePassedTime(context, it))
        } ?: ""
    }
}
