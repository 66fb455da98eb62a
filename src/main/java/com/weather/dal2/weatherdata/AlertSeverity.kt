package com.weather.dal2.weatherdata

/** The severity of a weather alert, from the highest ([EXTREME]) down. */
enum class AlertSeverity {
    EXTREME,
    SEVERE,
    MODERATE,
    MINOR,
    UNKNOWN,
}
