package com.weather.Weather.daybreak.chart

/**
 * The three kinds of hour an HourData can carry.
 */
enum class HourType {
    HISTORIAL, NOW, FORECAST
}
