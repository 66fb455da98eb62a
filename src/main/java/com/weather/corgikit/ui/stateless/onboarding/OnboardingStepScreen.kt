/*
 * Renders one onboarding step as a full-screen scrolling column: a step label, a cropped image, a
 * centred title and subtitle, then a primary button and an optional secondary button pushed toward
 * the bottom. The differences between step kinds come from the private spec() extension, which
 * maps the data's layout to a StepSpec of heights, text styles, button size and bottom spacing.
 * OnboardingStepScreen resolves that spec once at the top and then reads it at each spot that
 * varies by layout. The previews below show both layouts, with and without a secondary action.
 */
package com.weather.corgikit.ui.stateless.onboarding

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.paneTitle
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.weather.corgikit.R
import com.weather.corgikit.sdui.designlib.utils.elements.LocalizedText
import com.weather.corgikit.ui.stateless.LocalSafeAreas
import com.weather.corgikit.ui.stateless.components.AppButton
import com.weather.corgikit.ui.stateless.components.AppButtonSize
import com.weather.corgikit.ui.stateless.components.AppButtonStyle
import com.weather.resources.appColors
import com.weather.resources.AppTheme
import com.weather.util.ui.compose.ScreenClasses
import com.weather.util.ui.testTagId

@Composable
fun OnboardingStepScreen(
    data: OnboardingStepScreenData,
    modifier: Modifier = Modifier,
    testTag: String = "",
) {
    // spec() is itself composable because it reads AppTheme.typography, so it must be called here
    // inside composition rather than from plain code.
    val spec = data.layout.spec()

    // paneTitle uses the step title so accessibility services can announce the pane. The caller's
    // tag is attached only when testTag is non-empty, so the default "" adds no tag. Content sits
    // 16dp below the top safe area; for example, a 24dp top inset gives a 40dp offset.
    OnboardingScrollColumn(
        modifier = modifier
            .fillMaxSize()
            .background(appColors.pureWhite)
            .semantics { paneTitle = data.title }
            .let { if (testTag.isNotEmpty()) it.testTagId(testTag) else it },
        contentModifier = Modifier
            .padding(horizontal = SCREEN_HORIZONTAL_PADDING)
            .padding(top = 16.dp + LocalSafeAreas.current.top),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // For Standard the minimum height is Dp.Unspecified, so the row is only as tall as the
        // label. NotificationPrimer reserves at least 36dp, with the label centred vertically and
        // aligned to the start.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 8.dp)
                .heightIn(min = spec.headerMinHeight),
            contentAlignment = Alignment.CenterStart,
        ) {
            LocalizedText(
                text = data.stepLabel,
                modifier = Modifier.testTagId("stepLabel"),
                style = spec.bodyStyle,
                color = appColors.panther,
                textAlign = TextAlign.Start,
            )
        }

        // The gap is 24dp for Standard and 20dp for NotificationPrimer.
        Spacer(Modifier.height(spec.headerToImage))

        // A null contentDescription leaves the image out of accessibility descriptions. Crop fills
        // the full width at a fixed 300dp height, and the clip rounds what remains to 16dp
        // corners.
        Image(
            painter = painterResource(data.image),
            contentDescription = null,
            modifier = Modifier
                .fillMaxWidth()
                .height(STEP_IMAGE_HEIGHT)
                .clip(RoundedCornerShape(STEP_IMAGE_CORNER_RADIUS))
                .testTagId("stepImage"),
            contentScale = ContentScale.Crop,
        )

        Spacer(Modifier.height(18.dp))

        // heading() lets screen-reader users jump to the title as a heading.
        LocalizedText(
            text = data.title,
            modifier = Modifier
                .fillMaxWidth()
                .semantics { heading() }
                .testTagId("stepTitle"),
            style = spec.titleStyle,
            color = appColors.panther,
            textAlign = TextAlign.Center,
        )

        Spacer(Modifier.height(8.dp))

        LocalizedText(
            text = data.subtitle,
            modifier = Modifier
                .fillMaxWidth()
                .testTagId("stepSubtitle"),
            style = spec.bodyStyle,
            color = appColors.panther,
            textAlign = TextAlign.Center,
        )

        // The weighted spacer takes whatever height is left over, so the buttons sit near the
        // bottom when the content is shorter than the viewport.
        Spacer(Modifier.weight(1f))

        // Buttons are stacked 8dp apart and start-aligned inside their own column.
        Column(
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            AppButton(
                text = data.primaryButtonText,
                onClick = data.onTapPrimary,
                style = AppButtonStyle.Filled,
                testTag = "stepPrimaryButton",
                size = spec.buttonSize,
            )

            // The secondary button appears only when both its text and its callback are non-null;
            // if either is missing, no button is drawn. It keeps AppButton's default size instead
            // of spec.buttonSize.
            if (data.secondaryButtonText != null && data.onTapSecondary != null) {
                AppButton(
                    text = data.secondaryButtonText,
                    onClick = data.onTapSecondary,
                    style = AppButtonStyle.Text,
                    testTag = "stepSecondaryButton",
                )
            }
        }

        // This trailing space is 73dp for NotificationPrimer and BOTTOM_ACTION_SPACING for
        // Standard.
        Spacer(Modifier.height(spec.bottomSpacing))
    }
}

/**
 * The when covers both layouts, so adding a layout value requires a new branch here.
 * NotificationPrimer moves to a Large button and a titleLarge title tightened by -0.64sp letter
 * spacing. It also sets the label and subtitle in medium weight.
 */
@Composable
private fun OnboardingStepLayout.spec(): StepSpec = when (this) {
    OnboardingStepLayout.Standard -> StepSpec(
        headerMinHeight = Dp.Unspecified,
        headerToImage = 24.dp,
        bodyStyle = AppTheme.typography.bodyMRegular,
        titleStyle = AppTheme.typography.headingH2,
        buttonSize = AppButtonSize.Standard,
        bottomSpacing = BOTTOM_ACTION_SPACING,
    )
    OnboardingStepLayout.NotificationPrimer -> StepSpec(
        headerMinHeight = 36.dp,
        headerToImage = 20.dp,
        bodyStyle = AppTheme.typography.bodyMRegular.copy(fontWeight = FontWeight.Medium),
        titleStyle = AppTheme.typography.titleLarge.copy(letterSpacing = (-0.64).sp),
        buttonSize = AppButtonSize.Large,
        bottomSpacing = 73.dp,
    )
}

/**
 * These image sizes are the same for every layout, unlike the values carried in StepSpec.
 */
private val STEP_IMAGE_HEIGHT = 300.dp
private val STEP_IMAGE_CORNER_RADIUS = 16.dp

// -- Previews --

@ScreenClasses
@Composable
private fun OnboardingStepScreenLocationPreview() {
    // Shows the Standard layout with both a primary and a secondary action.
    OnboardingPreviewScaffold {
        OnboardingStepScreen(
            data = OnboardingStepScreenData(
                stepLabel = "1 of 3",
                title = "Local is the new cool",
                subtitle = "Get detailed forecasts and warnings for where you need them",
                image = R.drawable.onboarding_enable_location,
                primaryButtonText = "Enable Location Service",
                onTapPrimary = {},
                secondaryButtonText = "Enter location manually",
                onTapSecondary = {},
                layout = OnboardingStepLayout.Standard,
            ),
        )
    }
}

@ScreenClasses
@Composable
private fun OnboardingStepScreenGoToSettingsPreview() {
    // Uses the same Standard layout and image as the location preview, differing only in label,
    // title and primary text.
    OnboardingPreviewScaffold {
        OnboardingStepScreen(
            data = OnboardingStepScreenData(
                stepLabel = "2 of 3",
                title = "Enable location services",
                subtitle = "Get detailed forecasts and warnings for where you need them",
                image = R.drawable.onboarding_enable_location,
                primaryButtonText = "Go to settings",
                onTapPrimary = {},
                secondaryButtonText = "Enter location manually",
                onTapSecondary = {},
                layout = OnboardingStepLayout.Standard,
            ),
        )
    }
}

@ScreenClasses
@Composable
fun OnboardingStepScreenNotificationsPreview() {
    // Shows the NotificationPrimer layout, so the spec's larger button, taller label row and 73dp
    // bottom space apply.
    OnboardingPreviewScaffold {
        OnboardingStepScreen(
            data = OnboardingStepScreenData(
                stepLabel = "3 of 3",
                title = "Stay informed when it matters most",
                subtitle = "Be alerted to severe weather and dangerous 223winds near you. You can update notifications anytime in Settings",
                image = R.drawable.onboarding_notification_settings_image,
                primaryButtonText = "Turn on notifications",
                onTapPrimary = {},
                secondaryButtonText = "Not now",
                onTapSecondary = {},
                layout = OnboardingStepLayout.NotificationPrimer,
            ),
        )
    }
}

@ScreenClasses
@Composable
fun OnboardingStepScreenNotificationsWithoutOptOutPreview() {
    // Leaves the secondary fields and the layout to OnboardingStepScreenData's defaults.
    OnboardingPreviewScaffold {
        OnboardingStepScreen(
            data = OnboardingStepScreenData(
                stepLabel = "2 of 2",
                title = "Stay informed when it matters most",
                subtitle = "Be alerted to severe weather and dangerous 223winds near you. You can update notifications anytime in Settings",
                image = R.drawable.onboarding_notification_settings_image,
                primaryButtonText = "Turn on notifications",
                onTapPrimary = {},
            ),
        )
    }
}
