package com.weather.dal2.weatherdata

/** The kind of precipitation of a forecast. */
enum class PrecipitationType {
    RAIN,
    SNOW,
    MIX,
    THUNDER_STORMS,
    UNKNOWN,
    NONE,
}
