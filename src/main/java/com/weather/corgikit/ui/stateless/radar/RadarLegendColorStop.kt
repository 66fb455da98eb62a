/*
 * Pairs a position in a radar legend gradient with its colour.
 */
package com.weather.corgikit.ui.stateless.radar

import androidx.compose.ui.graphics.Color

data class RadarLegendColorStop(
  val stop: Float,
  val color: Color,
)
