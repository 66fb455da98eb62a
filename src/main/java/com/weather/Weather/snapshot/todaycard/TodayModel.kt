/*
 * Wraps an optional WeatherForLocation and turns it into card-ready values. Each accessor returns
 * a placeholder ("--", "--°", sky code 44 or false) when the data or the field it needs is
 * missing.
 */
package com.weather.Weather.snapshot.todaycard

import com.weather.baselib.util.units.Temperature
import com.weather.baselib.util.units.UnitType
import com.weather.dal2.locations.SavedLocation
import com.weather.dal2.weatherdata.AlertHeadlines
import com.weather.dal2.weatherdata.CurrentConditions
import com.weather.dal2.weatherdata.NowCastForecast
import com.weather.dal2.weatherdata.WeatherForLocation
import com.weather.dal2.weatherdata.WeatherForLocationSuccessMetadata

import kotlin.math.abs

data class TodayModel (

        private val data: WeatherForLocation?) {

    val currentData: CurrentConditions?
        get() = data?.currentConditions

    private val nowCast: NowCastForecast?
        get() = data?.nowCastForecast

    val alertData: AlertHeadlines?
        get() = data?.alertHeadlines

    val location: SavedLocation?
        get() = data?.metadata?.location

    fun getSkyCode(): Int = currentData?.iconCode ?: 44

    fun getTemperatureText(): String {
        // Units come only from success metadata; any other metadata type, or none, formats in
        // ENGLISH units.
        val unitType = (data?.metadata as? WeatherForLocationSuccessMetadata)?.unitType ?: UnitType.ENGLISH
        return currentData?.temperature?.let {
            Temperature(it, unitType).formatShort()
        } ?: "--°"
    }

    fun getForecastText(): String {
        // An empty narrative is treated the same as a missing one.
        return nowCast?.narrative128Char?.takeIf { it.isNotEmpty() } ?: "--"
    }

    fun needToShowFeelsLike(): Boolean {
        return currentData?.let {
            // Example: 70 actual and 64 feels-like give a difference of 6, so feels-like is shown;
            // 70 and 66 give 4, so it is hidden.
            val difference = abs(it.temperature - it.tempFeelsLike)
            difference >= 5
        } ?: false
    }

    fun getFeelsLikeText(): String = currentData?.tempFeelsLike?.toString() ?: "--"
}
