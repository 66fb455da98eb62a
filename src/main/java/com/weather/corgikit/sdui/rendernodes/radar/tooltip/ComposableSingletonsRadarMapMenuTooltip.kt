/*
 * Holds three composable lambdas. Each renders RadarMapMenuTooltipContent with an empty callback,
 * kept as a single shared instance.
 */
package com.weather.corgikit.sdui.rendernodes.radar.tooltip

import androidx.compose.runtime.Composable

internal object ComposableSingletonsRadarMapMenuTooltip {
    val thirdTooltipContent: @Composable () -> Unit = { RadarMapMenuTooltipContent({}) }
    val firstTooltipContent: @Composable () -> Unit = { RadarMapMenuTooltipContent({}) }
    val secondTooltipContent: @Composable () -> Unit = { RadarMapMenuTooltipContent({}) }
}
