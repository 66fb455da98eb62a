/*
 * Wraps an optional weather snapshot and turns its current conditions, nowcast and alert headlines
 * into display text and a background drawable for the today card. Every getter reads through the
 * private nullable accessors, so missing weather data falls back to "--" text, the NA sky code or
 * an empty title. The background prefers the alert background only for a SEVERE top alert,
 * otherwise it picks one by icon code and day or night.
 */
package com.weather.Weather.snapshot.data

import android.content.Context
import android.graphics.drawable.Drawable

import com.mopub.common.Preconditions
import com.weather.Weather.R
import com.weather.Weather.snapshot.Util.SnapshotUtils
import com.weather.baselib.util.units.Temperature
import com.weather.baselib.util.units.UnitType
import com.weather.dal2.weatherdata.AlertHeadlines
import com.weather.dal2.weatherdata.AlertSeverity
import com.weather.dal2.weatherdata.CurrentConditions
import com.weather.dal2.weatherdata.DayOrNight
import com.weather.dal2.weatherdata.NowCastForecast
import com.weather.dal2.weatherdata.WeatherForLocation
import com.weather.dal2.weatherdata.WeatherForLocationSuccessMetadata
import com.weather.dal2.weatherdata.severe.findHighestSeverityAlert

data class TodayModel(private val data: WeatherForLocation?) {
    companion object {
        private val NO_VALUE = "--"
    }

    private val currentData: CurrentConditions?
        get() = data?.currentConditions

    private val nowCast: NowCastForecast?
        get() = data?.nowCastForecast

    private val alertData: AlertHeadlines?
        get() = data?.alertHeadlines

    fun getSkyCode(): Int {
        return currentData?.iconCode ?: SnapshotUtils.NA
    }

    fun getTemperatureText(): String {
        // Only success metadata carries a unit type; any other metadata or none at all means
        // English units.
        val metadata = data?.metadata as? WeatherForLocationSuccessMetadata
        val unitType = metadata?.unitType ?: UnitType.ENGLISH

        val temp = currentData?.temperature

        return if(temp == null) {
            "--°"
        } else {
            Temperature(temp, unitType).formatShort()
        }
    }

    fun getForecastText(): String {
        return nowCast?.narrative128Char?.let {
            // An empty narrative is shown the same way as a missing one.
            if (it.isEmpty()) NO_VALUE else it
        } ?: NO_VALUE
    }

    fun getBackground(context: Context): Drawable {
        return currentData?.let {
            // Any severity below SEVERE maps to null, so the elvis below falls through to the
            // icon-code background using the current day/night flag.
            val background = alertData?.let { findHighestSeverityAlert(it.alerts) }?.let {
                if(it.severity == AlertSeverity.SEVERE) {
                    SnapshotUtils.getAlertsBackground(context)
                } else {
                    null
                }
            } ?: SnapshotUtils.getBackgroundByIconCode(context, getSkyCode(), it.dayOrNight == DayOrNight.DAY)

            background
        } ?: SnapshotUtils.getBackgroundByIconCode(context, SnapshotUtils.NA, true)
    }

    fun needToShowFeelsLike(): Boolean {
        return currentData?.let {
            val delta = 5

            // Example: 70 against a feels-like of 64 differs by 6, so it is shown; 68 against 64
            // differs by 4, so it is hidden.
            Math.abs(it.temperature - it.tempFeelsLike) >= delta
        } ?: false
    }

    /**
     * Without current conditions the "--" placeholder is formatted into the string instead of a
     * number.
     */
    fun getFeelsLikeText(context: Context): String = context.getString(R.string.snapshot_now_feels_like, (currentData?.tempFeelsLike ?: "--").toString())

    fun getCardTitle(context: Context): String {
        Preconditions.checkNotNull(context, "context cannot be null")

        // The title is empty unless current conditions, their local date and the metadata location
        // are all present.
        return currentData?.let { currentData ->
            currentData.validTimeLocal?.date?.let { date ->
                data?.metadata?.location?.let { forecastLocation->
                    context.getString(R.string.location_time_pattern, forecastLocation.getActiveAndFollowMeName(false), SnapshotUtils.calculatePassedTime(context, date.time))
                }
            }
        } ?: ""
    }
}
