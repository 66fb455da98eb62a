package com.weather.corgikit.sdui.rendernodes.radar

/**
 * A UI model representing processed hourly forecast data.
 *
 * @property time The time label of the forecast entry.
 * @property temperatureString The temperature value formatted for display.
 * @property icon The drawable resource identifier for the weather icon.
 * @property precipChance The precipitation chance formatted as a string.
 * @property precipIcon The drawable resource identifier for the precipitation icon.
 */
internal data class ForecastData(
    val time: String,
    val temperatureString: String,
    val icon: Int,
    val precipChance: String,
    val precipIcon: Int
)
