package com.weather.corgikit.ui.stateless.onboarding

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import com.weather.corgikit.R
import com.weather.corgikit.di.PreviewDependencyProvider
import com.weather.resources.LightColors
import com.weather.util.ui.compose.ScreenClasses
import com.weather.util.ui.testTagId

/** Multiplier applied to both the logo's width and height. */
private const val LOGO_SCALE = 1.75f

/** Unscaled logo width. */
private val LOGO_WIDTH = 139.dp

/** Unscaled logo height. */
private val LOGO_HEIGHT = 129.dp

/** Distance the logo is moved up from the pane's center. */
private val LOGO_VERTICAL_LIFT = 54.dp

/**
 * Pane that shows the logo, scaled by [LOGO_SCALE] and lifted by [LOGO_VERTICAL_LIFT],
 * centered on a [LightColors.whale4] background that fills the available space.
 *
 * @param modifier [Modifier] applied to the pane root.
 */
@Composable
fun OnboardingLogoPane(modifier: Modifier = Modifier) {
    // contentAlignment centers the logo before its offset is applied, so the lift is measured from
    // the pane's true center.
    Box(
        modifier = modifier
            .fillMaxSize()
            .background(LightColors.whale4)
            .testTagId("onboardingLogoPane"),
        contentAlignment = Alignment.Center,
    ) {
        // The logo is drawn at 139 × 1.75 = 243.25dp wide and 129 × 1.75 = 225.75dp tall. With a
        // null contentDescription, accessibility services skip it. The negative y offset moves it
        // 54dp above center after alignment, without changing the measured layout.
        Image(
            painter = painterResource(R.drawable.twc_logo),
            contentDescription = null,
            modifier = Modifier
                .offset(x = 0.dp, y = -LOGO_VERTICAL_LIFT)
                .size(
                    width = LOGO_WIDTH * LOGO_SCALE,
                    height = LOGO_HEIGHT * LOGO_SCALE,
                )
                .testTagId("onboardingLogoPaneLogo"),
        )
    }
}

@ScreenClasses
@Composable
private fun OnboardingLogoPanePreview() {
    PreviewDependencyProvider {
        OnboardingLogoPane()
    }
}

@ScreenClasses
@Composable
private fun OnboardingLogoPaneInSplitPreview() {
    PreviewDependencyProvider {
        OnboardingLogoPane()
    }
}

@ScreenClasses
@Composable
private fun OnboardingLogoPaneNarrowPreview() {
    PreviewDependencyProvider {
        OnboardingLogoPane()
    }
}
