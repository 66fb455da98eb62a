/*
 * Holds one day's weather row as display-ready strings, with a drawable resource for the icon and
 * a nullable precipType.
 */
package com.weather.corgikit.sdui.designlib.dataviz.elements

import androidx.annotation.DrawableRes
import com.weather.corgikit.R

data class GolfDailyForecastWeatherData(
    val dayOfWeek: String,
    val date: String,
    @DrawableRes val weatherIcon: Int = R.drawable.sunrise,
    val highTemp: String,
    val lowTemp: String,
    val precipType: String?,
    val precipChance: String
) {
    /**
     * Fixed strings naming three precipitation kinds: rain, snow and a mixed case.
     */
    companion object {
        const val PRECIP_TYPE_RAIN = "rain"
        const val PRECIP_TYPE_SNOW = "snow"
        const val PRECIP_TYPE_MIXED = "precip"
    }
}
