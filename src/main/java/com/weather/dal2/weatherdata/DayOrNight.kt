package com.weather.dal2.weatherdata

/** Whether a forecast time falls in the day or the night. */
enum class DayOrNight {
    DAY,
    NIGHT,
    UNKNOWN;

    val isDay: Boolean
        get() = this == DAY
}
