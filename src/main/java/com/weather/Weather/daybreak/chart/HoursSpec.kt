package com.weather.Weather.daybreak.chart

/**
 * Data class to describe how many hours of data should be retrieved and how they should be handled
 */
data class HoursSpec(val historicHoursCount: Int, val forecastHoursCount: Int, val useCurrentHour: Boolean, val forecastHoursDropCount: Int)
