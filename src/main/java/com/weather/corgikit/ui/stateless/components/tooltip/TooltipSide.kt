/*
 * Names the two vertical placements a tooltip can take relative to its anchor.
 */
package com.weather.corgikit.ui.stateless.components.tooltip

/**
 * Side of the anchor on which the tooltip is placed.
 */
enum class TooltipSide {
    Above,
    Below,
}
