/*
 * Wraps CoachMarkBubble in four parameterless composables, so callers get a finished coach mark
 * without supplying any state. Each one passes fixed English title, body and "Close" strings, an
 * empty lambda and the same "coachMark" argument. Only BottomCaretCoachMark overrides caret, with
 * TooltipCaret.BottomCenter; the other three keep CoachMarkBubble's default caret.
 */
package com.weather.corgikit.ui.stateless.components.tooltip

import androidx.compose.runtime.Composable

@Composable
internal fun RadarViewCoachMark() =
    CoachMarkBubble(
        "Meet your new radar view",
        "Choose the weather layers you want and make the map your own.",
        "Close",
        {},
        "coachMark",
    )

@Composable
internal fun NewLayersCoachMark() =
    CoachMarkBubble(
        "New layers",
        "Tap here to customize.",
        "Close",
        {},
        "coachMark",
    )

/**
 * Its title and body are much longer than the other coach marks' text, so the bubble has to wrap
 * both over several lines.
 */
@Composable
internal fun RedesignedRadarCoachMark() =
    CoachMarkBubble(
        "Meet your completely redesigned and reorganized new radar view experience",
        "Choose from many available weather layers, overlays, and map types to build the exact radar view you want, then save it so it's ready every time you open the map.",
        "Close",
        {},
        "coachMark",
    )

@Composable
internal fun BottomCaretCoachMark() =
    CoachMarkBubble(
        "Meet your new radar view",
        "Shown above its anchor when there's no room below, so the caret grows down from the bottom corner.",
        "Close",
        {},
        "coachMark",
        caret = TooltipCaret.BottomCenter,
    )
