/*
 * Holds the display strings and drawable resource ids for one day of a daily header forecast, with
 * sample defaults, so it can be built with no arguments.
 */
package com.weather.corgikit.sdui.rendernodes.daily

import com.weather.corgikit.R

data class DailyHeaderForecastItemData(
    val dayOfWeek: String = "Monday",
    val ddInMonth: String = "01",
    val high: String = "68°",
    val low: String = "42°",
    val weatherIcon: Int = R.drawable.sunrise,
    val retroWeatherIcon: Int? = null,
    val precipIcon: Int = R.drawable.ic_rain_drop,
    val precipChance: String = "10%"
)
