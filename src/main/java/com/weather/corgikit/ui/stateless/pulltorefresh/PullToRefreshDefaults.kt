/*
 * Fixed sizes and a stretch factor for pull-to-refresh.
 */
package com.weather.corgikit.ui.stateless.pulltorefresh

import androidx.compose.ui.unit.dp

/**
 * Defaults for [PullToRefreshContainer].
 */
object PullToRefreshDefaults {
    val ContentOffset = 67.dp
    val IndicatorSize = 24.dp
    val IndicatorStrokeWidth = 1.5.dp
    val IndicatorSpacing = 7.dp
    /**
     * This is the default for stretchScale, so a full pull gives 1.25.
     */
    const val StretchScaleFactor = 0.25f
}
