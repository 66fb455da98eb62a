/*
 * Pairs a radar legend label's display text with a tag key.
 */
package com.weather.corgikit.ui.stateless.radar

data class RadarLegendLabel(
  val text: String,
  val tagKey: String,
)
