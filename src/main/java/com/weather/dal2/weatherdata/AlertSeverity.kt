package com.weather.dal2.weatherdata

/** The severity of a weather alert, from the highest ([EXTREME]) down. */
enum class AlertSeverity {
    EXTREME,
    SEVERE,
    MODERATE,
    MINOR,
    UNKNOWN,
    ;

    /** The lower-case name (e.g. "severe"), as analytics records it. */
    fun toPermanentString(): String = name.lowercase()
}
