/*
 * Adds a tooltip-state check for the snowfall carousel beside a compile-time switch for that
 * tooltip.
 */
package com.weather.corgikit.sdui.rendernodes.precipitationandsnowfall

import com.weather.corgikit.context.AppState
import com.weather.corgikit.context.AppStateRepository

/**
 * Switch for the snowfall carousel tooltip.
 */
internal const val SNOWFALL_TOOLTIP_ENABLED = false

fun AppState.Tooltips.isSnowfallCarouselTooltipNotDismissed(): Boolean =
    !isSnowfallCarouselTooltipDisplayed

/**
 * Saves that the snowfall carousel tooltip was dismissed, so it is not shown again.
 */
internal suspend fun AppStateRepository.saveDismissed(info: AppStateRepository.Info) =
    update(info) { copy(tooltips = tooltips.copy(isSnowfallCarouselTooltipDisplayed = true)) }
