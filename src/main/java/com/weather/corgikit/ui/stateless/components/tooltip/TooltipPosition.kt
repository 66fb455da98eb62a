package com.weather.corgikit.ui.stateless.components.tooltip

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * The knobs that determine where a placed tooltip sits, carried around as a single unit.
 * Every field has a default, so a caller sets only the ones it cares about.
 */
data class TooltipPosition(
    /** Which side of the anchor the tooltip prefers. */
    val side: TooltipSide = TooltipSide.Below,
    /** Horizontal alignment of the bubble and its caret against the anchor. */
    val alignment: TooltipAlignment = TooltipAlignment.Center,
    /** Horizontal shift of the anchor line (mirrored in RTL). */
    val anchorOffset: Dp = 0.dp,
    /** Space between the bubble and the anchor. */
    val gap: Dp = 8.dp,
    /** Space kept from the host's edges. */
    val margin: Dp = 0.dp,
)
