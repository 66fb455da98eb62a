/*
 * Bundles the title, body, close/back/next button labels, card theme and side that a snowfall
 * carousel tooltip card is drawn with.
 */
package com.weather.corgikit.sdui.rendernodes.precipitationandsnowfall

import com.weather.corgikit.ui.stateless.components.tooltip.TooltipCardTheme
import com.weather.corgikit.ui.stateless.components.tooltip.TooltipSide

data class SnowfallCarouselTooltipModel(
    val title: String,
    val body: String,
    val closeLabel: String,
    val backLabel: String,
    val nextLabel: String,
    val theme: TooltipCardTheme,
    val side: TooltipSide
)
