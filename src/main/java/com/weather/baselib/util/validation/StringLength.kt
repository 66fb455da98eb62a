package com.weather.baselib.util.validation

/** Length limits of the text fields of the weather data. */
enum class StringLength(val range: IntRange) {
    /** Short labels, such as a day part's name ("Tonight"). */
    SMALL(1..256),
}
