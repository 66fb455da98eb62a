package com.weather.Weather.facade

/**
 * The running conditions of [facade]'s hours; [sunTimes] (callers pass none) is not read.
 */
class HourlyRunData(private val facade: HourlyRunWeatherFacade, private val sunTimes: Any?) {

    /** The narrative of the next hour, null when there is none. */
    val currentRunWeatherNarrative: String?
        get() = facade.filteredHourlyList?.firstOrNull()?.narrative
}
