package com.weather.Weather.alertcenter.main.customalerts.conditions

// Conditions setup presented from top to bottom in UI
// 0 - Wind speed
// 1 - Temperature
// 2 - Precipitation
enum class AlertCondition(val index: Int) {
    /**
     * Indices run 0 to 2 with no gaps, in the top-to-bottom order above.
     */
    WIND_SPEED(0),
    TEMPERATURE(1),
    PRECIPITATION(2)
}
