/*
 * Adds a tooltip-state check for the snowfall carousel beside a compile-time switch for that
 * tooltip.
 */
package com.weather.corgikit.sdui.rendernodes.precipitationandsnowfall

import com.weather.corgikit.context.AppState

/**
 * Switch for the snowfall carousel tooltip.
 */
internal const val SNOWFALL_TOOLTIP_ENABLED = false

fun AppState.Tooltips.isSnowfallCarouselTooltipNotDismissed(): Boolean =
    isSnowfallCarouselTooltipDisplayed
