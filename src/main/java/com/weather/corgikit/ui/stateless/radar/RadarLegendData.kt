/*
 * Holds two optional legend sections, the expanded flag, and the tab, expand and collapse labels.
 */
package com.weather.corgikit.ui.stateless.radar

data class RadarLegendData(
  val primary: RadarLegendSection?,
  val secondary: RadarLegendSection?,
  val isExpanded: Boolean,
  val tabLabel: String,
  val expandLabel: String,
  val collapseLabel: String,
)
