package com.weather.corgikit.sdui.rendernodes.travelv2.designsystem.chiclets

import androidx.compose.ui.unit.dp

internal object ChicletDefaults {
    val padding = 16.dp
    val cornerRadius = 16.dp
    /**
     * trailVisualizationSpacing comes from these: 100 - 2*16 - 40 - 24 leaves 4dp. Raising
     * padding, info block or trail height can shrink it to 0.
     */
    val cardHeight = 100.dp
    val infoBlockHeight = 40.dp
    val visualizationSpacing = 16.dp
    val iconRowVisualizationSpacing = 8.dp

    val TrackHeight = 8.dp
    val trailHeight = 24.dp

    /** Space left in the card after padding, info block and trail; never negative. */
    val trailVisualizationSpacing =
        (cardHeight - padding * 2 - infoBlockHeight - trailHeight).coerceAtLeast(0.dp)

    val IconRowHeight = 20.dp
    val dataSpacing = 4.dp

    const val LabelAlpha = 0.8f
}
