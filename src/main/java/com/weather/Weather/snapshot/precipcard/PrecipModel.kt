/*
 * Wraps one WeatherForLocation, or null, and turns its hourly forecast, nowcast, current
 * conditions and rain-timing phrase into card content: a title line, background and type
 * drawables, forecast text and a list of hour rows. Each accessor handles missing data by
 * returning "", "--" or icon code 44. The precipitation type and the nowcast text are computed
 * once, when the model is built, so a new model is needed for new data.
 */
package com.weather.Weather.snapshot.precipcard

import android.content.Context
import android.graphics.drawable.Drawable

import com.weather.Weather.R
import com.weather.Weather.snapshot.Util.SnapshotUtils
import com.weather.Weather.snapshot.Util.getPrecipType
import com.weather.dal2.weatherdata.CurrentConditions
import com.weather.dal2.weatherdata.DayOrNight
import com.weather.dal2.weatherdata.HourlyForecast
import com.weather.dal2.weatherdata.NowCastForecast
import com.weather.dal2.weatherdata.PrecipitationType
import com.weather.dal2.weatherdata.WeatherForLocation
import com.weather.dal2.weatherdata.WhenWillItRainForecast

data class PrecipModel(private val data: WeatherForLocation?) {
    /**
     * Derived once from the hourly forecast. Both getBackground and getPrecipImage use it.
     */
    private val precipType: PrecipitationType? = getPrecipType(getForecastData())

    /**
     * Fixed at construction. It is "--" when there is no nowcast or no narrative.
     */
    private val nowCastForecastText = nowCast?.narrative32Char ?: "--"

    private val currentData : CurrentConditions?
        get() = data?.currentConditions

    private val whenWillItRainForecast: WhenWillItRainForecast?
        get() = data?.whenWillItRainForecast

    fun getForecastData(): HourlyForecast? = data?.hourlyForecast

    private val nowCast: NowCastForecast?
        get() = data?.nowCastForecast

    /**
     * "--" covers both a missing terse phrase and an empty one.
     */
    fun getPrecipitationText() = whenWillItRainForecast?.tersePhrase?.let {
            if (it.isNotEmpty()) it else "--"
        } ?: "--"

    /**
     * Returns "" when there is no data or no valid time for current conditions. Otherwise it
     * formats location_time_pattern with the active location name and the elapsed time since that
     * valid time.
     */
    fun getCardTitle(context: Context): String {
        val data = this.data ?: return ""
        val timeInMs = data.currentConditions?.validTimeLocal?.getDateInMS()
        return if (timeInMs == null) {
            ""
        } else {
            context.getString(
                R.string.location_time_pattern,
                data.metadata.location.getActiveName(false),
                SnapshotUtils.calculatePassedTime(context, timeInMs))
        }
    }

    fun getBackground(context: Context): Drawable {
        return SnapshotUtils.getPrecipitationBackground(context, precipType)
    }

    fun getPrecipImage(context: Context): Drawable? {
        return SnapshotUtils.getPrecipitationTypeDrawable(context, precipType)
    }

    /**
     * Takes hourly items 0 until size in order and skips indexes the forecast lacks. For example,
     * size 5 with 3 hourly items gives 3 rows, or 4 after the nowcast row is added at the front.
     * With no hourly forecast, only the nowcast row can appear.
     */
    fun getPrecipHourItems(context: Context, size: Int): ArrayList<PrecipHourItem> {
        val list: ArrayList<PrecipHourItem> = ArrayList()
        for (i in 0 until size) {
            val hourlyItem = this.getForecastData()?.hourlyForecastItems?.getOrNull(i)
            if (hourlyItem != null)
                list.add(PrecipHourItem(
                        SnapshotUtils.convertTimeForPrecip(context, hourlyItem.validTimeLocal),
                        hourlyItem.iconCode,
                        SnapshotUtils.getPrecipIconByCode(context, hourlyItem.iconCode, hourlyItem.dayOrNight === DayOrNight.DAY),
                        hourlyItem.wxPhraseLong.orEmpty()
                ))
        }
        // Without nowcast data the list holds only hourly rows, and it may be empty.
        if (nowCast == null) return list

        // The nowcast entry is shown first, ahead of the hourly entries
        list.add(0, PrecipHourItem(
                "",
                this.getIconCodeForNowCast(),
                this.getPrecipImageForNowCast(context),
                this.nowCastForecastText))
        return list
    }

    /**
     * Falls back to 44 when current conditions provide no icon code.
     */
    fun getIconCodeForNowCast(): Int {
        return currentData?.iconCode ?: 44
    }

    /**
     * Uses the day/night flag of current conditions. Without them it draws icon 44 as day.
     */
    fun getPrecipImageForNowCast(context: Context): Drawable {
        return currentData?.let {
            SnapshotUtils.getBackgroundByIconCode(context, getIconCodeForNowCast(), it.dayOrNight === DayOrNight.DAY)
        } ?: SnapshotUtils.getBackgroundByIconCode(context, 44, true)
    }
}
