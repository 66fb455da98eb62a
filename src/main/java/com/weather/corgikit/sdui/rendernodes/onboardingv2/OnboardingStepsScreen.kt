/*
 * Draws one full-screen onboarding step as a vertical column: a left-aligned step label, a cropped
 * rounded image, a centered title and subtitle, then call-to-action buttons pinned to the bottom.
 * All content comes in as parameters, and taps are reported only through the supplied callbacks,
 * so the composable holds no state of its own. A second button is shown only when both its text
 * and its callback are given. Two previews render the screen without and with that second button,
 * passing a drawable id as the image string along with a map from that id to its name.
 */
package com.weather.corgikit.sdui.rendernodes.onboardingv2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.weather.corgikit.R
import com.weather.corgikit.di.PreviewDependencyProvider
import com.weather.corgikit.previewutils.PreviewResourceProvider
import com.weather.corgikit.sdui.designlib.uicontrols.subelements.CtaButton
import com.weather.corgikit.sdui.designlib.uicontrols.subelements.CtaButtonStyle
import com.weather.corgikit.sdui.designlib.utils.elements.LocalizedText
import com.weather.corgikit.sdui.utils.ScreenClasses
import com.weather.corgikit.utils.compose.SduiImageWebP
import com.weather.resources.AppTheme
import com.weather.resources.appColors
import com.weather.util.ui.testTagId

/**
 * The caller's modifier is applied before the screen's own background, size and padding. An empty
 * testTag, which is the default, leaves the column untagged.
 */
@Composable
fun OnboardingStepsScreen(
    stepLabel: String,
    imageResource: String,
    title: String,
    subtitle: String,
    primaryButtonText: String,
    onTapPrimary: () -> Unit,
    modifier: Modifier = Modifier,
    testTag: String = "",
    secondaryButtonText: String? = null,
    onTapSecondary: (() -> Unit)? = null,
) {
    // The background is set before the padding so white fills the padded edges too. The top
    // padding adds the status bar height to a fixed 16dp, so a 24dp status bar gives 40dp and the
    // label stays below the bar.
    Column(
        modifier = modifier
            .background(appColors.pureWhite)
            .fillMaxSize()
            .then(if (testTag.isNotEmpty()) Modifier.testTagId(testTag) else Modifier)
            .padding(horizontal = 16.dp)
            .padding(top = 16.dp + WindowInsets.statusBars.asPaddingValues().calculateTopPadding()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The full-width box lets the label start at the left edge even though the column centers
        // its children.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 8.dp),
            contentAlignment = Alignment.CenterStart,
        ) {
            LocalizedText(
                text = stepLabel,
                modifier = Modifier.testTagId("stepLabel"),
                style = AppTheme.typography.bodyMRegular,
                color = appColors.panther,
                textAlign = TextAlign.Start,
                fontSize = 16.sp,
            )
        }

        Spacer(modifier = Modifier.height(24.dp))

        // The fixed 300dp height with Crop scaling fills the whole area and trims any overflow,
        // and the clip rounds the corners of what is drawn.
        SduiImageWebP(
            modifier = Modifier
                .fillMaxWidth()
                .height(300.dp)
                .clip(RoundedCornerShape(16.dp))
                .testTagId("stepImage"),
            resource = imageResource,
            scale = ContentScale.Crop,
        )

        Spacer(modifier = Modifier.height(18.dp))

        LocalizedText(
            text = title,
            modifier = Modifier
                .fillMaxWidth()
                .testTagId("stepTitle"),
            style = AppTheme.typography.headingH2,
            color = appColors.panther,
            textAlign = TextAlign.Center,
        )

        Spacer(modifier = Modifier.height(8.dp))

        LocalizedText(
            text = subtitle,
            modifier = Modifier
                .fillMaxWidth()
                .testTagId("stepSubtitle"),
            style = AppTheme.typography.bodyMRegular,
            color = appColors.panther,
            textAlign = TextAlign.Center,
        )

        // This weighted spacer takes all leftover height, which pushes the buttons to the bottom;
        // when the content already fills the screen, it shrinks to nothing.
        Spacer(modifier = Modifier.weight(1f))

        // The primary button is always shown and spans the full width.
        CtaButton(
            modifier = Modifier.fillMaxWidth().testTagId("stepPrimaryButton"),
            style = CtaButtonStyle.Primary,
            text = primaryButtonText,
            onClick = onTapPrimary,
        )

        // Both the text and the callback must be non-null; if either is missing, neither the
        // button nor its 8dp gap is drawn.
        if (secondaryButtonText != null && onTapSecondary != null) {
            Spacer(modifier = Modifier.height(8.dp))
            CtaButton(
                modifier = Modifier.fillMaxWidth().testTagId("stepSecondaryButton"),
                style = CtaButtonStyle.SecondaryNoBorder,
                text = secondaryButtonText,
                onClick = onTapSecondary,
            )
        }
    }
}

/**
 * This preview shows the single-button case, with no secondary text or callback.
 */
@ScreenClasses
@Composable
fun OnboardingStepsScreenPreview() {
    // Maps the drawable id to its resource name for the preview resource provider, matching the id
    // string passed as imageResource.
    val mockPreviewResource = mapOf(
        R.drawable.onboarding_notification_settings_image to "onboarding_notification_settings_image",
    )
    PreviewDependencyProvider(
        PreviewResourceProvider(drawablesReversed = mockPreviewResource),
        previewContent = {
            OnboardingStepsScreen(
                stepLabel = "Step 4 of 4",
                imageResource = R.drawable.onboarding_notification_settings_image.toString(),
                title = "Stay Prepared",
                subtitle = "Set your notification preferences for timely updates.",
                primaryButtonText = "Set Notifications",
                onTapPrimary = {},
            )
        },
    )
}

/**
 * This preview shows the two-button case, passing both the secondary text and its callback.
 */
@ScreenClasses
@Composable
fun OnboardingStepsScreenWithSecondaryButtonPreview() {
    val mockPreviewResource = mapOf(
        R.drawable.onboarding_notification_settings_image to "onboarding_notification_settings_image",
    )
    PreviewDependencyProvider(
        PreviewResourceProvider(drawablesReversed = mockPreviewResource),
        previewContent = {
            OnboardingStepsScreen(
                stepLabel = "Step 2 of 4",
                imageResource = R.drawable.onboarding_notification_settings_image.toString(),
                title = "Location Access",
                subtitle = "Enable location for personalized forecasts.",
                primaryButtonText = "Enable Location",
                onTapPrimary = {},
                secondaryButtonText = "Maybe Later",
                onTapSecondary = {},
            )
        },
    )
}
