package com.weather.dal2.weatherdata.severe

import com.weather.dal2.weatherdata.Alert

/** The alert of the highest severity (the first of them, in the list's order), or null for no alerts. */
fun findHighestSeverityAlert(alerts: List<Alert>?): Alert? =
    alerts.orEmpty().minByOrNull { it.severity.ordinal }
