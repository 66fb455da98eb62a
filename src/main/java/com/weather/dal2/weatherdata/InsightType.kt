package com.weather.dal2.weatherdata

/** The kind of a [WeatherInsight]; the app reads the severe storm insight only. */
enum class InsightType {
    SEVERE_STORM_INSIGHT,

    /** Any other kind of insight. */
    UNKNOWN,
}
