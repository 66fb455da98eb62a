package com.weather.corgikit.ui.stateless.homescreen

import com.weather.corgikit.ui.stateless.header.CurrentConditionsHeaderData
import com.weather.corgikit.ui.stateless.header.FakeTag

/**
 * Current conditions shown by the home screen previews; [alert] adds an alert pill under the
 * temperature.
 */
internal fun previewConditions(alert: Boolean = false): CurrentConditionsHeaderData =
    CurrentConditionsHeaderData(
        temperature = "72°",
        feelsLikeHighLow = "Feels like 75° · H 81° / L 64°",
        insight = "Mostly Sunny",
        precipitationChance = "10% chance of rain",
        alert = if (alert) ({ FakeTag("Severe Thunderstorm Warning") }) else null,
    )
