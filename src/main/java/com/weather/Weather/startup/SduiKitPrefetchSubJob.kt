/*
 * Holds a fixed, read-only list of six view-data names, in this order.
 */
package com.weather.Weather.startup

val PREFETCH_VIEW_DATAS = listOf(
    "CurrentObservations",
    "FifteenDayDailyForecast",
    "Astronomy",
    "HourlyForecast360",
    "HistoricalDailyForecast",
    "HistoricalHourlyForecast"
)
