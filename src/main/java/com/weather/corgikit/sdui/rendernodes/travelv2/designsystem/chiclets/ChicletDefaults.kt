package com.weather.corgikit.sdui.rendernodes.travelv2.designsystem.chiclets

import androidx.compose.ui.unit.dp

internal object ChicletDefaults {
    val Padding = 16.dp
    val CornerRadius = 16.dp
    /**
     * TrailVisualizationSpacing comes from these: 100 - 2*16 - 40 - 24 leaves 4dp. Raising
     * padding, info block or trail height can shrink it to 0.
     */
    val CardHeight = 100.dp
    val InfoBlockHeight = 40.dp
    val VisualizationSpacing = 16.dp
    val IconRowVisualizationSpacing = 8.dp

    val TrackHeight = 8.dp
    val TrailHeight = 24.dp

    /** Space left in the card after padding, info block and trail; never negative. */
    val TrailVisualizationSpacing =
        (CardHeight - Padding * 2 - InfoBlockHeight - TrailHeight).coerceAtLeast(0.dp)

    val IconRowHeight = 20.dp
    val DataSpacing = 4.dp

    const val LabelAlpha = 0.8f
}
