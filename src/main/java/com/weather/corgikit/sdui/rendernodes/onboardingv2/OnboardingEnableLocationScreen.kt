/*
 * Renders the location-permission step of onboarding by passing its texts and tap handlers to
 * OnboardingStepsScreen. The single flag useAlternateButton decides between two layouts: one
 * primary button driven by onTap, or an alternate primary plus a secondary button with their own
 * handlers. Both previews wrap the screen in PreviewDependencyProvider, which maps the image name
 * string to a bundled drawable.
 */
package com.weather.corgikit.sdui.rendernodes.onboardingv2

import androidx.compose.runtime.Composable
import com.weather.corgikit.R
import com.weather.corgikit.di.PreviewDependencyProvider
import com.weather.corgikit.previewutils.PreviewResourceProvider
import com.weather.corgikit.sdui.utils.ScreenClasses

/**
 * With the flag left false, the caller's primary text and onTap are used, and null goes to both
 * secondary parameters. With it true but the alternate arguments left at their defaults, the
 * buttons get empty strings and no-op lambdas.
 */
@Composable
fun OnboardingEnableLocationScreen(
    stepLabel: String,
    imageResource: String,
    enableLocationTitle: String,
    enableLocationSubtitle: String,
    registrationProposalCarouselPrimaryButtonText: String,
    onTap: () -> Unit,
    // When set, the alternate button text and actions replace the primary ones
    useAlternateButton: Boolean = false,
    allowLocationAlternateButtonText: String = "",
    allowLocationSecondaryButtonText: String = "",
    onTapAllowLocationAlternate: () -> Unit = {},
    onTapAllowLocationSecondary: () -> Unit = {},
) {
    // Each button text and its handler are chosen by the same flag, so a label always travels with
    // its matching action.
    OnboardingStepsScreen(
        stepLabel = stepLabel,
        imageResource = imageResource,
        title = enableLocationTitle,
        subtitle = enableLocationSubtitle,
        primaryButtonText = if (useAlternateButton) allowLocationAlternateButtonText else registrationProposalCarouselPrimaryButtonText,
        onTapPrimary = if (useAlternateButton) onTapAllowLocationAlternate else onTap,
        testTag = "onboarding-enable-location-page",
        secondaryButtonText = if (useAlternateButton) allowLocationSecondaryButtonText else null,
        onTapSecondary = if (useAlternateButton) onTapAllowLocationSecondary else null,
    )
}

@ScreenClasses
@Composable
fun OnboardingEnableLocationScreenPreview() {
    // The map key must equal the imageResource passed below, because the screen receives only the
    // name and needs the provider to resolve it.
    PreviewDependencyProvider(
        resourceProvider = PreviewResourceProvider(
            mapOf("onboarding_enable_location" to R.drawable.onboarding_enable_location),
        ),
    ) {
        OnboardingEnableLocationScreen(
            stepLabel = "STEP 2 OF 3",
            imageResource = "onboarding_enable_location",
            enableLocationTitle = "Get more locally relevant content when you enable your location",
            enableLocationSubtitle = "This helps us deliver accurate local weather forecasts, broadcast video, and stories about your community.",
            registrationProposalCarouselPrimaryButtonText = "Allow location access",
            onTap = {},
        )
    }
}

@ScreenClasses
@Composable
fun OnboardingEnableLocationScreenDeviceLocationOffPreview() {
    PreviewDependencyProvider(
        resourceProvider = PreviewResourceProvider(
            mapOf("onboarding_enable_location" to R.drawable.onboarding_enable_location),
        ),
    ) {
        // This preview also leaves useAlternateButton at false, so only the texts change and it
        // still shows the single-button layout.
        OnboardingEnableLocationScreen(
            stepLabel = "STEP 2 OF 3",
            imageResource = "onboarding_enable_location",
            enableLocationTitle = "Allow location access",
            enableLocationSubtitle = "Location settings for Skyline Forecast are off in your settings.",
            registrationProposalCarouselPrimaryButtonText = "Update settings",
            onTap = {},
        )
    }
}
