/*
 * Holds the title, body and close-button text of the radar menu info tooltip.
 */
package com.weather.corgikit.ui.stateless.radar

data class RadarMapMenuTooltipData(
    val title: String,
    val body: String,
    val closeLabel: String,
)
