package com.weather.Weather.facade

import androidx.annotation.ColorInt

/**
 * The run weather index of the coming hours (those that can be run in), the next hour first.
 */
class HourlyRunWeatherFacade(val filteredHourlyList: List<RunWeather>?) {

    /**
     * One hour's short run index (1 to 10), the colour of its description and its narrative (the
     * name of the string that describes the running conditions).
     */
    class RunWeather(val shortRunIndex: Int, @ColorInt val indexDescColor: Int, val narrative: String?)
}
