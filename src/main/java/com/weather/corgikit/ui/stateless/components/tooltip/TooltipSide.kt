/*
 * Names the vertical placements a tooltip can take relative to its anchor, or Auto to let the
 * placement pick whichever side fits.
 */
package com.weather.corgikit.ui.stateless.components.tooltip

/**
 * Side of the anchor on which the tooltip is placed.
 */
enum class TooltipSide {
    Above,
    Below,

    /** No preference: placement uses whichever side fits, trying below first. */
    Auto,
}
