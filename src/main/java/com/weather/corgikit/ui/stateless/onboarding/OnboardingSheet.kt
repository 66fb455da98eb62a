package com.weather.corgikit.ui.stateless.onboarding

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.unit.dp
import com.weather.corgikit.sdui.designlib.utils.elements.LocalizedText
import com.weather.corgikit.ui.stateless.ConsumeTopSafeArea
import com.weather.corgikit.ui.stateless.LocalSafeAreas
import com.weather.resources.appColors
import com.weather.resources.AppTheme
import com.weather.util.ui.compose.ScreenClasses
import com.weather.util.ui.compose.rememberTouchExplorationEnabled
import com.weather.util.ui.testTagId

private val SHEET_CORNER_RADIUS = 28.dp
/**
 * The same duration drives the fade and the slide, so both end together.
 */
private const val ANIMATION_DURATION_MS = 300

/**
 * Reusable onboarding sheet container.
 *
 * Both [background] and [sheet] are composed inside a single box. The sheet always fills the
 * screen minus the top safe area.
 */
@Composable
fun OnboardingSheet(
    visible: Boolean,
    background: @Composable () -> Unit,
    modifier: Modifier = Modifier,
    sheet: @Composable () -> Unit,
) {
    val touchExplorationEnabled = rememberTouchExplorationEnabled()
    Box(modifier = modifier.fillMaxSize()) {
        // When the sheet is visible and touch exploration is enabled, clear descendant
        // semantics on the background so TalkBack focuses on the sheet
        // instead of tabbing through the background content.
        val backgroundSemantics = if (visible && touchExplorationEnabled) {
            // The empty block removes every descendant node, so nothing in the background is
            // reachable until visible turns false or touch exploration is off.
            Modifier.clearAndSetSemantics { }
        } else {
            // This also applies while the sheet is still sliding out, since visible is already
            // false during the exit animation.
            Modifier
        }
        // This is composed first, so the sheet later in the same box draws on top of it.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .then(backgroundSemantics)
                .testTagId("onboardingSheetBackground"),
        ) {
            background()
        }

        // Fades in/out with the sheet
        AnimatedVisibility(
            visible = visible,
            enter = fadeIn(sheetAnimation()),
            exit = fadeOut(sheetAnimation()),
        ) {
        }

        // Animated sheet — rises from bottom, full screen below top safe area.
        AnimatedVisibility(
            visible = visible,
            enter = slideInVertically(sheetAnimation()) { it },
            exit = slideOutVertically(sheetAnimation()) { it },
        ) {
            // Padding comes before clip so the rounded corners sit at the padded top edge rather
            // than the screen top. Background comes after clip so the fill follows the rounded
            // shape. The slide offset of the full height starts and ends the sheet just off the
            // bottom edge.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(top = LocalSafeAreas.current.top)
                    .clip(shape = RoundedCornerShape(topStart = SHEET_CORNER_RADIUS, topEnd = SHEET_CORNER_RADIUS))
                    .background(appColors.dove),
            ) {
                // The box above already pads by the top safe area, so the content goes through
                // ConsumeTopSafeArea instead of being called directly.
                ConsumeTopSafeArea(sheet)
            }
        }
    }
}

/** Tween spec shared by every onboarding sheet animation (fade, sheet slide). */
private fun <T> sheetAnimation() =
    tween<T>(durationMillis = ANIMATION_DURATION_MS, easing = FastOutSlowInEasing)

// region Previews

/** A plain background used as the [OnboardingSheet] background in previews. */
@Composable
internal fun PreviewBackground() {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(appColors.pureWhite),
    )
}

/** A single line of text used as the [OnboardingSheet] sheet content in previews. */
@Composable
internal fun PreviewSheetContent(text: String) {
    LocalizedText(
        text = text,
        modifier = Modifier.padding(16.dp),
        style = AppTheme.typography.headingH2,
        color = appColors.panther,
    )
}

@ScreenClasses
@Composable
private fun OnboardingSheetPreview() {
    OnboardingPreviewScaffold {
        // With visible true from the first frame, the sheet appears at rest with no enter
        // animation.
        OnboardingSheet(
            visible = true,
            background = { PreviewBackground() },
            sheet = { PreviewSheetContent("Onboarding sheet") },
        )
    }
}

@ScreenClasses
@Composable
private fun OnboardingSheetOverDarkBackgroundPreview() {
    OnboardingPreviewScaffold {
        OnboardingSheet(
            visible = true,
            background = {
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(appColors.panther),
                )
            },
            sheet = { PreviewSheetContent("Onboarding sheet") },
        )
    }
}

@ScreenClasses
@Composable
private fun OnboardingSheetLongTitlePreview() {
    OnboardingPreviewScaffold {
        OnboardingSheet(
            visible = true,
            background = { PreviewBackground() },
            sheet = {
                PreviewSheetContent(
                    "An onboarding sheet with a much longer title that wraps across several lines",
                )
            },
        )
    }
}

// endregion
