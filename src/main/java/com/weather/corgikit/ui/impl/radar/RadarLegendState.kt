package com.weather.corgikit.ui.impl.radar

import com.weather.corgikit.maps.config.Legend

/**
 * Display state for legends shown on the radar map.
 *
 * @param primary the first legend
 * @param primaryTitleKey key for the primary legend title
 * @param secondary an optional second legend
 * @param secondaryTitleKey key for the secondary legend title
 * @param isExpanded whether the legend is expanded
 */
data class RadarLegendState(
    val primary: Legend? = null,
    val primaryTitleKey: String? = null,
    val secondary: Legend? = null,
    val secondaryTitleKey: String? = null,
    val isExpanded: Boolean = true,
)
