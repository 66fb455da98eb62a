/*
 * Builds fixed tooltip samples by nesting composables. The text-only functions call
 * TooltipBubblePreviewText directly. The bubble functions pass a TooltipCaret to TooltipBubble and
 * render either inline text or one of the text functions as its trailing content lambda. A change
 * to ToggleMusicTooltip or LongTextTooltip therefore also changes every bubble that embeds it.
 */
package com.weather.corgikit.ui.stateless.components.tooltip

import androidx.compose.runtime.Composable

@Composable
internal fun BottomEdgeCaretTooltip() =
    TooltipBubble(
        TooltipCaret(
            TooltipCaretEdge.Bottom, 40
        ),
    ) {
        TooltipBubblePreviewText(
            "Caret on the bottom edge, near the start."
        )
    }

@Composable
internal fun ToggleMusicTooltip() =
    TooltipBubblePreviewText("Toggle on and off classic music.")

@Composable
internal fun BottomEdgeStartCaretTooltip() =
    TooltipBubblePreviewText(
        "Caret on the bottom edge, near the start."
    )

@Composable
internal fun LongTextTooltip() =
    TooltipBubblePreviewText(
        "A much longer tooltip message that wraps across several lines, to check the padding, the corners and the caret all hold up when the copy runs long in a translated locale.",
    )

@Composable
internal fun TopCenterLongTextTooltip() =
    TooltipBubble(
        TooltipCaret.TopCenter,
    ) {
        // Reuses LongTextTooltip, so the bubble under the top-centre caret holds its wrapped
        // multi-line copy.
        LongTextTooltip()
    }

@Composable
internal fun TopCenterTooltip() =
    TooltipBubble(
        TooltipCaret.TopCenter,
    ) {
        ToggleMusicTooltip()
    }
