/*
 * Holds small composable lambdas for onboarding: the legal disclaimer, drawn from the
 * terms-and-privacy key in the on-photo text color, plus an overlay renderer and an empty content
 * lambda.
 */
package com.weather.corgikit.ui.impl.onboarding

import androidx.compose.runtime.Composable
import com.weather.corgikit.ui.stateless.onboarding.OnboardingOnPhotoTextColor

internal val onboardingLegalDisclaimerContent: @Composable () -> Unit = {
    OnboardingLegalDisclaimer(
        key = "Legal:byContinuingYouAgreeToTermsAcknowledgePrivacy",
        color = OnboardingOnPhotoTextColor,
    )
}

internal val onboardingUiRenderer: @Composable (overlay: OnboardingOverlay) -> Unit = { it: OnboardingOverlay ->
}

internal val emptyPreviewContent: @Composable () -> Unit = {}
