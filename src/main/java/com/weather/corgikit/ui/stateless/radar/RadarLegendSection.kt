package com.weather.corgikit.ui.stateless.radar

import kotlinx.collections.immutable.ImmutableList

/**
 * A legend section.
 *
 * @param title optional header for the section.
 * @param parts [RadarLegendPart]s of the section.
 */
data class RadarLegendSection(
    val title: String?,
    val parts: ImmutableList<RadarLegendPart>,
)
