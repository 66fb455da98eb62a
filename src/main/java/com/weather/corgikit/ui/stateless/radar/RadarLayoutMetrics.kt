package com.weather.corgikit.ui.stateless.radar

import androidx.compose.ui.unit.Dp

/**
 * Pure metrics used by the radar header/content layout.
 */
data class RadarLayoutMetrics(
    val usesTabletChrome: Boolean,
    val scrimHeight: Dp,
    val floatingButtonsEndPadding: Dp,
)
