/*
 * Supplies three TooltipCard samples that share the "Close" label and an empty lambda but differ
 * in caret and optional arguments. ForecastCard passes previewSteps unchanged. LongTitleCard
 * passes a copy of previewSteps with label "3/3" and hasBack false, along with the
 * OnDarkBackground theme; copy builds a new value, so ForecastCard still receives the original.
 * MyPlansCard passes neither steps nor theme, leaving TooltipCard's defaults.
 */
package com.weather.corgikit.ui.stateless.components.tooltip

import androidx.compose.runtime.Composable

@Composable
internal fun LongTitleCard() =
    TooltipCard(
        "A much longer tooltip title that wraps onto a second line",
        "And a body long enough to wrap over several lines, as it can in a translated locale, to check the step row and the close button stay put.",
        "Close",
        {},
        TooltipCaret.BottomCenter,
        theme = TooltipCardTheme.OnDarkBackground,
        steps = previewSteps.copy(
            indicator = "3/3", showBack = false
        ),
    )

@Composable
internal fun ForecastCard() =
    TooltipCard(
        "Your 10 day forecast",
        "Scroll down to see what the week ahead looks like.",
        "Close",
        {},
        TooltipCaret.TopCenter,
        steps = previewSteps,
    )

@Composable
internal fun MyPlansCard() =
    TooltipCard(
        "My Plans",
        "Your plans, routines and trips now live in the You tab.",
        "Close",
        {},
        TooltipCaret(TooltipCaretEdge.Bottom, 220),
    )
