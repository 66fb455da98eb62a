/*
 * Renders OnboardingStepScreen with fixed sample content for four onboarding steps: two location
 * steps and two notification steps. Each function builds one OnboardingStepScreenData and passes
 * empty lambdas as button actions, so tapping a button does nothing. The variants differ in which
 * optional fields they set. Two also set a secondary button, and one overrides the layout.
 */
package com.weather.corgikit.ui.stateless.onboarding

import androidx.compose.runtime.Composable
import com.weather.corgikit.R

@Composable
fun NotificationSettingsPreview() {
    // Both the secondary label and its action are set here, so the second button can be exercised
    // alongside the primary one.
    OnboardingStepScreen(
        data = OnboardingStepScreenData(
            stepIndicatorLabel = "Step 2 of 2",
            imageResId = R.drawable.onboarding_notification_settings_image,
            headline = "Receive timely weather warnings and updates",
            explainer = "Get alerts for your area and top weather stories.",
            primaryButtonLabel = "Allow notifications",
            primaryButtonAction = {},
            secondaryButtonLabel = "Keep notifications off",
            secondaryButtonAction = {},
        )
    )
}

@Composable
fun EnableLocationPreview() {
    // Only the primary button is given; the secondary button fields and the layout stay at
    // OnboardingStepScreenData's defaults.
    OnboardingStepScreen(
        data = OnboardingStepScreenData(
            stepIndicatorLabel = "Step 1 of 2",
            imageResId = R.drawable.onboarding_enable_location,
            headline = "Tell us where you are, we'll tell you what's coming.",
            explainer = "Enable your current location to get real-time location updates.",
            primaryButtonLabel = "Enable",
            primaryButtonAction = {}
        )
    )
}

@Composable
fun LocationSettingsPreview() {
    OnboardingStepScreen(
        data = OnboardingStepScreenData(
            stepIndicatorLabel = "Step 1 of 2",
            imageResId = R.drawable.onboarding_location_settings_image,
            headline = "Current location is unavailable",
            explainer = "Location permission is off. Turn it on in your device settings to get real-time updates for where you are.",
            primaryButtonLabel = "Go to device settings",
            primaryButtonAction = {},
            secondaryButtonLabel = "Skip for now",
            secondaryButtonAction = {},
        )
    )
}

@Composable
fun NotificationPrimerPreview() {
    // This is the only preview here that sets layout, choosing NotificationPrimer; every other one
    // uses the default.
    OnboardingStepScreen(
        data = OnboardingStepScreenData(
            stepIndicatorLabel = "Step 2 of 2",
            imageResId = R.drawable.onboarding_notification_primer_image,
            headline = "Receive timely weather warnings and updates",
            explainer = "Get alerts for your area and top weather stories.",
            primaryButtonLabel = "Continue",
            primaryButtonAction = {},
            layout = OnboardingStepLayout.NotificationPrimer,
        )
    )
}
