package com.weather.corgikit.ui.impl.landing

import com.weather.corgikit.ui.stateless.components.tooltip.TooltipCardTheme
import com.weather.corgikit.ui.stateless.components.tooltip.TooltipSide

/**
 * One step of the onboarding tour.
 *
 * @property anchorId The anchor the step points at (see [Day0TourAnchors]), or null.
 * @property tabType The tab kind the step targets, or null.
 * @property side Which edge the tooltip card sits on, relative to its target.
 * @property theme The tooltip card theme for this step.
 */
internal data class Day0TourStep(
    val anchorId: String?,
    val tabType: String?,
    val title: String,
    val body: String,
    val side: TooltipSide,
    val theme: TooltipCardTheme,
)
