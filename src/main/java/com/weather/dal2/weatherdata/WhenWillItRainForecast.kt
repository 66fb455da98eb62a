package com.weather.dal2.weatherdata

/** The "when will it rain" forecast's phrase, in its terse form. */
data class WhenWillItRainForecast(
    val tersePhrase: String?,
)
