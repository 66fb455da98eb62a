/*
 * Immutable per-day values: day of month, day and night temperatures, precipitation chance, and
 * icon codes.
 */
package com.weather.Weather.daybreak.chart

data class DayData(
        val dayOfMonth: String,
        val temperatureDay: Int,
        val temperatureNight: Int,
        val precipChanceDay: Number,
        val iconCodeDay: Int,
        val extIconCodeDay: Int)
