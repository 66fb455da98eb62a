/*
 * Renders the notifications-permission step of onboarding by passing its texts to
 * OnboardingStepsScreen. It always supplies two buttons: allow as the primary one and keep-off as
 * the secondary one, each with its own handler. The preview registers the step's drawable under
 * its name so the image string can be resolved.
 */
package com.weather.corgikit.sdui.rendernodes.onboardingv2

import androidx.compose.runtime.Composable
import com.weather.corgikit.R
import com.weather.corgikit.di.PreviewDependencyProvider
import com.weather.corgikit.previewutils.PreviewResourceProvider
import com.weather.corgikit.sdui.utils.ScreenClasses

/**
 * Every parameter is required, so both button texts and both handlers are always non-null when
 * passed on.
 */
@Composable
fun OnboardingEnableNotificationsScreen(
    stepLabel: String,
    imageResource: String,
    enableNotificationsTitle: String,
    enableNotificationsSubtitle: String,
    allowNotificationsButtonText: String,
    keepNotificationsOffButtonText: String,
    onTapAllow: () -> Unit,
    onTapKeepOff: () -> Unit,
) {
    // The fixed testTag is different from the one on the location page, so the two steps can be
    // told apart.
    OnboardingStepsScreen(
        stepLabel = stepLabel,
        imageResource = imageResource,
        title = enableNotificationsTitle,
        subtitle = enableNotificationsSubtitle,
        primaryButtonText = allowNotificationsButtonText,
        onTapPrimary = onTapAllow,
        testTag = "onboarding-enable-notifications-page",
        secondaryButtonText = keepNotificationsOffButtonText,
        onTapSecondary = onTapKeepOff,
    )
}

@ScreenClasses
@Composable
fun OnboardingEnableNotificationsScreenPreview() {
    // This key has to match the imageResource string given to the screen below, or the preview has
    // no drawable for that name.
    PreviewDependencyProvider(
        resourceProvider = PreviewResourceProvider(
            mapOf("onboarding_notification_settings_image" to R.drawable.onboarding_notification_settings_image),
        ),
    ) {
        OnboardingEnableNotificationsScreen(
            stepLabel = "STEP 2 OF 3",
            imageResource = "onboarding_notification_settings_image",
            enableNotificationsTitle = "Turn on notifications for alerts, breaking news, and more",
            enableNotificationsSubtitle = "These keep you informed of important weather developments, so you can prepare in advance and stay safe.",
            allowNotificationsButtonText = "Allow notifications",
            keepNotificationsOffButtonText = "Not now",
            onTapAllow = {},
            onTapKeepOff = {},
        )
    }
}
