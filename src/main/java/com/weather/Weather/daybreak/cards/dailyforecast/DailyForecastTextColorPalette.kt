/*
 * Declares exactly two text color palette values, LIGHT and DARK.
 */
package com.weather.Weather.daybreak.cards.dailyforecast

enum class DailyForecastTextColorPalette {
    LIGHT, DARK
}
