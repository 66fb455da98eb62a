/*
 * Renders the premium onboarding content with fixed sample strings and a no-op button callback; it
 * carries no preview annotation.
 */
package com.weather.corgikit.sdui.rendernodes.subscription

import androidx.compose.runtime.Composable

@Composable
fun renderWelcomeContent() {
    PremiumOnBoardingContent(
        logoRes = "twc_logo_ad_free",
        title = "Welcome to Premium",
        message = "Get ready to enjoy the best of our app",
        ctaText = "Continue",
        onCtaClick = {},
    )
}
