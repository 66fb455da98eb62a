/*
 * Wraps one weather payload, which may be null, and turns it into the texts, icon id and
 * background that the moon card and its share view show. Every moon value comes from the first
 * daily forecast item, with "--" shown whenever that item is missing.
 */
package com.weather.Weather.snapshot.moonphasecard

import android.content.Context
import android.graphics.drawable.Drawable
import com.weather.Weather.R
import com.weather.Weather.snapshot.Util.SnapshotUtils
import com.weather.dal2.weatherdata.DailyForecastItem
import com.weather.dal2.weatherdata.WeatherForLocation

class MoonPhaseModel(private val data: WeatherForLocation?) {
    fun getBackground(context: Context): Drawable {
        // When there is no forecast day, falls back to the SnapshotUtils tomorrow background for
        // the fixed code 44.
        return if (weather == null) {
            SnapshotUtils.getTomorrowBackgroundByIconCode(context, 44)
        } else {
            SnapshotUtils.getMoonPhaseBackground(context)
        }
    }

    fun getCardTitle(context: Context): String {
        var title = ""
        // Stays empty when there is no data or the current conditions carry no local time;
        // otherwise it joins the location's active name with the time passed since that moment.
        if (data != null) {
            data.currentConditions?.validTimeLocal?.dateInMS?.let { ms ->
                title = context.getString(R.string.location_time_pattern, data.metadata.location.getActiveName(false), SnapshotUtils.calculatePassedTime(context, ms))
            }
        }
        return title
    }

    val moonPhase: String
        get() = weather?.moonPhase ?: "--"

    fun getMoonrise(context: Context): String {
        // The local copy lets the null check smart-cast, which a computed property does not allow.
        val weather = weather
        return if (weather == null) "--" else SnapshotUtils.convertTime(context, weather.moonriseTimeLocal)
    }

    fun getMoonset(context: Context): String {
        val weather = weather
        return if (weather == null) "--" else SnapshotUtils.convertTime(context, weather.moonsetTimeLocal)
    }

    val moonPhaseIcon: Int
        get() {
            // A missing code is passed on as "--", so the icon choice is left to
            // getMoonPhaseIconByCode.
            val phase = weather?.moonPhaseCode ?: "--"
            return SnapshotUtils.getMoonPhaseIconByCode(phase)
        }

    /**
     * Null when data, the forecast or its list is null, or when the list is empty, since getOrNull
     * avoids an index exception; it is read fresh on each access.
     */
    private val weather: DailyForecastItem?
        get() = data?.dailyForecast?.dailyForecast?.getOrNull(0)
}
