/*
 * Declares a caret lambda that renders nothing and three anchored samples. Each sample calls
 * AnchoredTooltipPreviewContent with a TooltipSide, a TooltipAlignment, a Compose Alignment and a
 * message.
 */
package com.weather.corgikit.ui.stateless.components.tooltip

import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment

// Caret content that draws nothing.
internal val EmptyCaretContent: @Composable (TooltipCaret) -> Unit = { }

/**
 * Asks for TooltipSide.Below with Alignment.BottomCenter; its message describes the bubble ending
 * up flipped.
 */
@Composable
internal fun FlippedAnchoredTooltip() =
    AnchoredTooltipPreviewContent(
        TooltipSide.Below,
        TooltipAlignment.Center,
        Alignment.BottomCenter, "No room below, so this bubble flipped."
    )

@Composable
internal fun StartCaretAnchoredTooltip() =
    AnchoredTooltipPreviewContent(
        TooltipSide.Below, TooltipAlignment.CaretAtStart,
        Alignment.TopStart,
        "Toggle on and off classic music."
    )

@Composable
internal fun ProportionalAnchoredTooltip() =
    AnchoredTooltipPreviewContent(
        TooltipSide.Above, TooltipAlignment.Proportional, Alignment.BottomEnd,
        "Your plans live here now."
    )
