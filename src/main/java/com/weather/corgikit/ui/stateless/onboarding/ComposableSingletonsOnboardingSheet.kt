/*
 * Provides a full-screen tinted scrim, written as a lambda on AnimatedVisibilityScope so it can be
 * placed as animated content, plus three previews that render OnboardingSheet open. The previews
 * keep the same sheet structure and change only the background or the title length, so each one
 * checks a single layout difference.
 */
package com.weather.corgikit.ui.stateless.onboarding

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.tooling.preview.Preview
import com.weather.resources.AppThemeProvider

import com.weather.resources.appColors

// Full-screen backdrop content for the sheet's animated visibility.
internal val onboardingSheetScrim: @Composable AnimatedVisibilityScope.() -> Unit = {
    Box(
        Modifier
            .fillMaxSize()
            .background(appColors.panther50)
            .pointerInput(Unit) {
                // The empty tap detector still catches each tap on the scrim, so taps end here and
                // do nothing instead of reaching whatever sits underneath.
                detectTapGestures { }
            },
    )
}

/**
 * Every preview wraps the sheet in AppThemeProvider and passes visible = true, so the sheet is shown
 * open rather than hidden.
 */
@Preview(name = "Sheet", showBackground = true)
@Composable
private fun OnboardingSheetPreviewDefault() {
    AppThemeProvider {
        OnboardingSheet(
            visible = true,
            background = { PreviewBackground() },
            sheet = {
                PreviewSheetContent(text = "Create a free account.")
            },
        )
    }
}

/**
 * Same as the default preview except that the background is a plain box filled with
 * appColors.whale4 instead of PreviewBackground.
 */
@Preview(name = "Sheet midway", showBackground = true)
@Composable
private fun OnboardingSheetPreview() {
    AppThemeProvider {
        OnboardingSheet(
            visible = true,
            background = {
                Box(
                    Modifier
                        .fillMaxSize()
                        .background(appColors.whale4),
                )
            },
            sheet = {
                PreviewSheetContent(text = "Create a free account.")
            },
        )
    }
}

/**
 * Uses a title long enough to wrap, so you can check that the sheet grows to fit several lines of
 * text.
 */
@Preview(name = "Sheet long title", showBackground = true)
@Composable
private fun OnboardingSheetPreviewLong() {
    AppThemeProvider {
        OnboardingSheet(
            visible = true,
            background = { PreviewBackground() },
            sheet = {
                PreviewSheetContent(
                    text = "A much longer sheet title that has to wrap across more than one line.",
                )
            },
        )
    }
}
