package com.weather.corgikit.maps

import androidx.compose.ui.graphics.Color
import kotlin.time.Instant

/**
 * One entry of the radar timeline: its time, the color of the precipitation forecast for it (null
 * for a plain time entry) and the snowfall, when the entry carries one.
 */
data class RadarForecastData(
  val validTime: Instant,
  val precipColor: Color?,
  val snowfall: Double?,
)
