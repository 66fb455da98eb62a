/*
 * Holds the bubble's fixed geometry in private values exposed through getters. The caret inset is
 * derived from the caret width and corner radius rather than set on its own.
 */
package com.weather.corgikit.ui.stateless.components.tooltip

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Static geometry defaults shared by [TooltipBubble] and its callers.
 */
object TooltipBubbleDefaults {
    /** Corner radius of the rounded bubble rectangle. */
    val cornerRadius: Dp get() = CornerRadius

    /** Width of the caret outline. */
    val caretWidth: Dp get() = CaretWidth

    /** Height of the caret outline. */
    val caretHeight: Dp get() = CaretHeight

    /**
     * Distance from the bubble's start-aligned edge to the caret's centerline.
     */
    val caretInset: Dp get() = CaretInset

    /** Default padding applied to the bubble's content. */
    val contentPadding: Dp get() = ContentPadding

    /** Default border stroke width. */
    val borderWidth: Dp get() = BorderWidth

    private val CornerRadius: Dp = 16.dp
    private val CaretWidth: Dp = 24.dp
    private val CaretHeight: Dp = 14.dp
    /**
     * Half the caret width plus the corner radius: 12.dp + 16.dp = 28.dp. The caret's near side
     * then starts at 16.dp, exactly where the corner arc ends. It is declared after both inputs so
     * they are initialized first.
     */
    private val CaretInset: Dp = CaretWidth / 2 + CornerRadius
    private val ContentPadding: Dp = 16.dp
    private val BorderWidth: Dp = 0.5.dp
}
