package com.weather.corgikit.ui.impl.landing

import com.weather.corgikit.ui.stateless.components.tooltip.TooltipCardTheme
import com.weather.corgikit.ui.stateless.components.tooltip.TooltipSide

/**
 * The onboarding tour's active step, resolved to the tooltip overlay's inputs. [onTabBar] tells
 * whether the anchor sits on the tab bar.
 */
internal data class Day0TourTooltipModel(
    val step: Int,
    val anchorId: String,
    val onTabBar: Boolean,
    val side: TooltipSide,
    val title: String,
    val body: String,
    val theme: TooltipCardTheme,
    val indicator: String,
    val showBack: Boolean,
    val nextEnabled: Boolean,
    val closeLabel: String,
    val backLabel: String,
    val nextLabel: String,
)
