/*
 * Shared Compose building blocks for the hourly forecast screens: a plain header background, a
 * load-failure block, previews of that block, and the color stops for skeleton shimmer. The
 * failure block always shows its message and adds a retry button only when the caller supplies
 * both a label and a callback, so callers choose between a retryable and a terminal failure. The
 * previews cover both of those cases plus a long message.
 */
package com.weather.corgikit.ui.stateless.hourlyscreen

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import com.weather.corgikit.ui.stateless.StatelessPreviewScaffold
import com.weather.corgikit.ui.stateless.components.AppButton
import com.weather.corgikit.ui.stateless.components.InlineError
import com.weather.resources.getAppColors
import com.weather.resources.getColorToken
import com.weather.util.ui.testTagId
import com.weather.util.ui.compose.ScreenClasses

private val FailurePadding = 16.dp
/**
 * Spacing applies only between children, so a failure without a retry button gets no extra gap
 * below the message.
 */
private val FailureSpacing = 16.dp

/** Full-size background behind the forecast header. */
@Composable
internal fun ForecastHeaderBackground(modifier: Modifier = Modifier) {
    // The box has no content and fills whatever bounds its parent gives it, because fillMaxSize is
    // chained after the caller's modifier.
    Box(
        modifier =
            modifier.fillMaxSize().background(getAppColors().whale4).testTagId("forecastHeaderBackground"),
    )
}

/** Inline failure message with a retry button when both a label and a retry action are given. */
@Composable
internal fun ForecastLoadFailure(
    message: String,
    testTag: String,
    retryTestTag: String,
    modifier: Modifier = Modifier,
    retryLabel: String? = null,
    onRetry: (() -> Unit)? = null,
) {
    // Padding comes after fillMaxWidth, so it insets the content within the full width rather than
    // shrinking the column.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(FailurePadding)
            .testTagId(testTag),
        verticalArrangement = Arrangement.spacedBy(FailureSpacing),
        horizontalAlignment = Alignment.Start,
    ) {
        InlineError(message)
        // Both values must be non-null; passing only one of them silently drops the button.
        if (onRetry != null && retryLabel != null) {
            AppButton(
                text = retryLabel,
                onClick = onRetry,
                testTag = retryTestTag,
            )
        }
    }
}

// region Forecast error variants -------------------------------------------------------------------

@ScreenClasses
@Composable
@Suppress("ComposePreviewPublic")
fun ForecastLoadFailureLongCopyPreview() {
    // The long message shows how InlineError lays out wrapped copy above the button.
    StatelessPreviewScaffold {
        ForecastLoadFailure(
            message = "Forecast data could not be loaded right now. Check your connection and try again in a few moments.",
            testTag = "forecastLoadFailure",
            retryTestTag = "forecastLoadFailureRetry",
            retryLabel = "Retry",
            onRetry = {},
        )
    }
}

@ScreenClasses
@Composable
@Suppress("ComposePreviewPublic")
fun ForecastLoadFailureRetryablePreview() {
    StatelessPreviewScaffold {
        ForecastLoadFailure(
            message = "Failed to load",
            testTag = "forecastLoadFailure",
            retryTestTag = "forecastLoadFailureRetry",
            retryLabel = "Retry",
            onRetry = {},
        )
    }
}

/**
 * Leaves retryLabel and onRetry at their null defaults, so only the message renders.
 */
@ScreenClasses
@Composable
@Suppress("ComposePreviewPublic")
fun ForecastLoadFailureTerminalPreview() {
    StatelessPreviewScaffold {
        ForecastLoadFailure(
            message = "Failed to load",
            testTag = "forecastLoadFailure",
            retryTestTag = "forecastLoadFailureRetry",
        )
    }
}

// endregion ---------------------------------------------------------------------------------------

/**
 * Shimmer colors for forecast skeletons, picking light/dark palette tokens.
 */
@Composable
internal fun forecastSkeletonShimmerColors(): List<Color> {
    // Each call chooses between two koala tokens.
    val base = getAppColors().getColorToken(getAppColors().koala20, getAppColors().koala70)
    val highlight = getAppColors().getColorToken(getAppColors().koala10, getAppColors().koala30)
    // Base, highlight, base, so the highlight stop sits between two matching base stops.
    return listOf(base, highlight, base)
}
