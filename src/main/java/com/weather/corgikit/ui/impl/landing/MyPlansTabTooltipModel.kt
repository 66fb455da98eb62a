/*
 * Holds the title, body and close-label text for a tooltip.
 */
package com.weather.corgikit.ui.impl.landing

data class MyPlansTabTooltipModel(
  val title: String,
  val body: String,
  val closeLabel: String,
)
