/*
 * Derives a current-conditions card from a nullable weather snapshot: sky icon code, temperature,
 * narrative, feels-like text, title and background. Missing parts fall back to "--", "--°", an
 * empty title or icon code 44. The background prefers alert artwork when the highest-severity
 * alert is SEVERE, and otherwise uses the background for the sky code. Equality and hashing depend
 * only on the wrapped data.
 */
package com.weather.snapshot.data

import android.content.Context
import android.graphics.drawable.Drawable
import com.mopub.common.Preconditions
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
import com.weather.snapshot.Util.SnapshotUtils
import kotlin.math.abs

class TodayModel(private val data: WeatherForLocation?) {

    private fun getCurrentData(): CurrentConditions? {
        return data?.currentConditions
    }

    private fun getNowCast(): NowCastForecast? {
        return data?.nowCastForecast
    }

    private fun getAlertData(): AlertHeadlines? {
        return data?.alertHeadlines
    }

    fun getSkyCode(): Int {
        return getCurrentData()?.iconCode ?: 44
    }

    fun getTemperatureText(): String {
        // The unit is read only from success metadata; any other metadata type, or null, falls
        // back to ENGLISH.
        val unit = (data?.metadata as? WeatherForLocationSuccessMetadata)?.unitType ?: UnitType.ENGLISH
        // Returns "--°" early when there is no current temperature to format.
        val temp = getCurrentData()?.temperature ?: return "--°"
        return Temperature(temp, unit).formatShort()
    }


    fun getForecastText(): String {
        val forecastText = getNowCast()?.narrative128Char
        // A null or empty 128-character narrative becomes "--".
        return if (forecastText.isNullOrEmpty()) {
            "--"
        } else {
            forecastText
        }
    }

    /**
     * The choice runs in a fixed order: the SEVERE alert background, then the background for the
     * icon code and day or night, then the day background for code 44. Code 44 is also used when
     * there are no current conditions.
     */
    fun getBackground(context: Context) : Drawable {
        val currentConditions = getCurrentData()
        currentConditions?.let {
            var availableAlert = getAlertData()

            var drawable: Drawable? = null
            availableAlert?.let {
                // A null result from findHighestSeverityAlert leaves drawable unset, so the
                // icon-code path is used.
                val maxSevertiy = findHighestSeverityAlert(it.alerts)?.severity
                if (maxSevertiy == AlertSeverity.SEVERE) {
                    drawable = SnapshotUtils.getAlertsBackground(context)
                }
            }

            if (drawable == null) {
                drawable = SnapshotUtils.getBackgroundByIconCode(context, getSkyCode(), it.dayOrNight == DayOrNight.DAY)
            }

            return drawable ?: SnapshotUtils.getBackgroundByIconCode(context, 44, true)
        }

        return SnapshotUtils.getBackgroundByIconCode(context, 44, true)
    }

    fun needToShowFeelsLike(): Boolean {
        val currentConditions = getCurrentData()
        currentConditions?.let {
            // The difference is taken in either direction. Example: 70 against 64 differs by 6 and
            // returns true, while 70 against 66 differs by 4 and returns false.
            if (abs(it.temperature - it.tempFeelsLike) >= 5) {
                return true
            }
        }
        return false
    }

    fun getFeelsLikeText(context: Context): String {
        val temp = getCurrentData()?.let {
            // The feels-like value is inserted as a raw number without unit formatting, unlike
            // getTemperatureText.
            it.tempFeelsLike.toString()
        } ?: "--"

        return context.getString(R.string.feels_like_dynamic, temp)
    }

    fun getCardTitle(context: Context) : String {
        var title = ""

        Preconditions.checkNotNull(context, "context cannot be null")


        // The title is built only when current conditions, a valid local date and a location are
        // all present. Elapsed time is measured from date.time in milliseconds.
        getCurrentData()?.let{ currentConditions ->
            currentConditions.validTimeLocal?.date?.let{ date ->
                data?.metadata?.location?.let { location ->
                    val timeSinceUpdated = SnapshotUtils.calculatePassedTime(context, date.time)
                    val name = location.getActiveAndFollowMeName(false)
                    title = context.getString(R.string.fab_last_updated_time_some_time_ago, name, timeSinceUpdated)
                }
            }
        }

        return title
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TodayModel) return false

        if (data != other.data) return false

        return true
    }

    override fun hashCode(): Int {
        return data?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "TodayModel(data=$data)"
    }

}
