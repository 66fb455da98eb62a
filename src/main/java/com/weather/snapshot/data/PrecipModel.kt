/*
 * Turns a possibly null weather snapshot into the text, icons and drawables for a precipitation
 * card, reading its current conditions, when-will-it-rain, hourly and nowcast parts. When a part
 * is missing, each getter falls back to "--", an empty title or icon code 44. The values
 * precipType and nowCastForecastText are computed once, when the model is built, and then feed the
 * background, image and hour-list methods. Equality and hashing depend only on the wrapped data,
 * so two models built from equal snapshots compare equal.
 */
package com.weather.snapshot.data

import android.content.Context
import android.graphics.drawable.Drawable
import com.weather.dal2.weatherdata.CurrentConditions
import com.weather.dal2.weatherdata.DayOrNight
import com.weather.dal2.weatherdata.HourlyForecast
import com.weather.dal2.weatherdata.NowCastForecast
import com.weather.dal2.weatherdata.PrecipitationType
import com.weather.dal2.weatherdata.WeatherForLocation
import com.weather.dal2.weatherdata.WhenWillItRainForecast
import com.weather.snapshot.Util.SnapshotUtils

class PrecipModel(private val data: WeatherForLocation?) {

    private fun getCurrentData(): CurrentConditions? {
        return data?.currentConditions
    }

    private fun getWwir(): WhenWillItRainForecast? {
        return data?.whenWillItRainForecast
    }

    private fun getForecastData(): HourlyForecast? {
        return data?.hourlyForecast
    }

    private fun getNowCast(): NowCastForecast? {
        return data?.nowCastForecast
    }

    fun getPrecipitationText(): String {
        val terseText = getWwir()?.tersePhrase
        // A null or empty terse phrase yields "--"; the cast only narrows a value that has already
        // been checked.
        return if (terseText.isNullOrEmpty()) "--" else  terseText as String
    }

    fun getCardTitle(context: Context) : String {
        // The title stays empty when there is no data or no valid local time for the current
        // conditions.
        var title = ""
        data?.let{ weatherData ->
            weatherData.currentConditions?.validTimeLocal?.let{ validTime ->
                val timeSinceUpdated = SnapshotUtils.calculatePassedTime(context, validTime.dateInMS)
                val name = weatherData.metadata.location.getActiveAndFollowMeName(false)
                title = context.getString(R.string.fab_last_updated_time_some_time_ago, name, timeSinceUpdated)
            }
        }

        return title
    }

    fun getBackground(context: Context) :  Drawable {
        return SnapshotUtils.getPrecipitationBackground(context, precipType)
    }

    fun getPrecipImage(context: Context) : Drawable {
        return SnapshotUtils.getPrecipitationTypeDrawable(context, precipType)
    }

    /**
     * Adds one item per hourly index below size, and silently skips indices past the end of the
     * forecast. Then, if nowcast data exists, it puts a nowcast item at index 0, so the list can
     * hold size + 1 items. Example: size 3 with two hourly entries and a nowcast gives 3 items,
     * with the nowcast first.
     */
    fun getPrecipHourItems (context: Context, size: Int): ArrayList<PrecipHourItem>{

        val list = ArrayList<PrecipHourItem>()

        for (i in 0 until size) {
            val nextHourlyData = getForecastData()?.hourlyForecast?.getOrNull(i)
            nextHourlyData?.let {forecast ->
                val time = SnapshotUtils.convertTimeForPrecip(context, forecast.validTimeLocal)
                val icon = SnapshotUtils.getPrecipIconByCode(context, forecast.iconCode, forecast.dayOrNight == DayOrNight.DAY)
                val item = PrecipHourItem(time, forecast.iconCode, icon, forecast.wxPhraseLong)
                list.add(item)
            }
        }

        getNowCast()?.let {
            // The nowcast row has an empty time label, and its icon comes from current conditions
            // rather than from the nowcast itself.
            list.add(0, PrecipHourItem("", getIconCodeForNowCast(), getPrecipImageForNowCast(context), nowCastForecastText))
        }

        return list
    }

    /**
     * The threshold is inclusive. Example: precipChance 40 and precipHours 3 with chances 10, 40,
     * 0 gives true, but a forecast of only two entries gives false before any chance is checked.
     */
    fun isPrecipTriggered(precipChance: Int, precipHours: Int) : Boolean {
        val forecast = getForecastData()?.hourlyForecast
        forecast?.let { hourlyForecast ->
            if (hourlyForecast.size < precipHours){
                return false
            }

            return hourlyForecast.take(precipHours).any { it.precipChance >= precipChance }
        }

        return false

    }

    fun getIconCodeForNowCast() : Int {
        return getCurrentData()?.iconCode ?: 44
    }

    fun getPrecipImageForNowCast(context: Context) : Drawable {
        val drawable = getCurrentData()?.let {
            SnapshotUtils.getBackgroundByIconCode(context, getIconCodeForNowCast(), it.dayOrNight == DayOrNight.DAY)
        }
        // Uses the day background for code 44 when there are no current conditions or the lookup
        // returns null.
        return drawable ?: SnapshotUtils.getBackgroundByIconCode(context, 44, true)
    }

    /**
     * The filtered list keeps the entries among the first five hours whose type is not SNOW. Any
     * such entry gives RAIN, and so does missing hourly data. An empty hourly list leaves nothing
     * to keep and gives SNOW.
     */
    private val precipType : PrecipitationType  = run {
        getForecastData()?.hourlyForecast?.let { hourlyForecast ->
            val filterOutRainIn5h = hourlyForecast.take(5).filter {
                it.precipType != PrecipitationType.SNOW
            }
            if (filterOutRainIn5h.isEmpty()) {
                PrecipitationType.SNOW
            } else {
                PrecipitationType.RAIN
            }
        } ?: PrecipitationType.RAIN
    }

    private val nowCastForecastText : String = run {
        getNowCast()?.let {
            // The labelled return ends run with the narrative, or with "--" when the narrative is
            // null.
            return@run it.narrative32Char ?: "--"
        }
        "--"        // still need to have this line, otherwise cannot compile.
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PrecipModel) return false

        if (data != other.data) return false

        return true
    }

    override fun hashCode(): Int {
        return data?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "PrecipModel(data=$data)"
    }


}
