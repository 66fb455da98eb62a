package com.weather.corgikit.sdui.rendernodes.radar.tooltip

import androidx.compose.ui.graphics.Color

/**
 * Two instances with equal colors compare equal.
 */
internal data class RadarMapMenuTooltipColors(
    val bubble: Color,
    val title: Color,
    val body: Color,
    val closeButtonBackground: Color,
    val closeIcon: Color,
)
