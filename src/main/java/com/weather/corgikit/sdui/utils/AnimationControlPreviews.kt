/*
 * Renders the AnimationControl composable in IDE previews, in three private variants that differ
 * in one argument each. Each variant wraps the control in RewriteTheme and a Box filled with the
 * app's dove colour, so the control is seen on the theme background. Clicks are wired to empty
 * lambdas, and every variant passes the same start and end values (120f and 40f), so only the
 * changed argument sets one variant apart from another.
 */
package com.weather.corgikit.sdui.utils

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewDynamicColors
import androidx.compose.ui.tooling.preview.PreviewFontScale
import androidx.compose.ui.tooling.preview.PreviewScreenSizes
import androidx.compose.ui.unit.dp

import com.weather.resources.RewriteTheme
import com.weather.resources.getAppColors

@Composable
@PreviewFontScale
@PreviewScreenSizes
@PreviewDynamicColors
private fun animationControlPreviewContent() {
    RewriteTheme {
        Box(modifier = Modifier.background(getAppColors().dove)) {
            // The padding is applied after fillMaxWidth, so the control spans the Box minus 16dp
            // on each side.
            AnimationControl(
                startDateTimeText = 120f,
                endDateTimeText = 40f,
                playPauseButtonState = false,
                onButtonContentClick = {},
                onOpenAnimation = {},
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(16.dp),
            )
        }
    }
}

@Composable
@Preview
@PreviewFontScale
@PreviewScreenSizes
@PreviewDynamicColors
private fun animationControlToggledPreviewContent() {
    RewriteTheme {
        Box(
            modifier = Modifier.background(getAppColors().dove),
        ) {
            AnimationControl(
                startDateTimeText = 120f,
                endDateTimeText = 40f,
                playPauseButtonState = true,
                onButtonContentClick = {},
                onOpenAnimation = {},
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(16.dp),
                nowcastMinutesLeft = 50f,
            )
        }
    }
}

@Composable
@Preview
@PreviewFontScale
@PreviewScreenSizes
@PreviewDynamicColors
private fun animationControlPaddedPreviewContent() {
    RewriteTheme {
        Box(
            modifier = Modifier
                .background(getAppColors().dove),
        ) {
            AnimationControl(
                startDateTimeText = 120f,
                endDateTimeText = 40f,
                playPauseButtonState = false,
                onButtonContentClick = {},
                onOpenAnimation = {},
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(16.dp),
                isForwardModeActive = false,
            )
        }
    }
}
