package com.weather.dal2.weatherdata

/** The weather alerts in force for a location. */
data class AlertHeadlines(
    val alerts: List<Alert>,
)

/** One weather alert: its [headline] text and [severity]. */
data class Alert(
    val headline: String?,
    val severity: AlertSeverity,
)
