package com.weather.corgikit.ui.stateless.onboarding

/**
 * Everything the onboarding welcome screen needs to render.
 */
data class OnboardingWelcomeScreenData(
    val title: String,
    val subtitle: String,
    val continueWithEmailText: String,
    val skipForNowText: String,
    val letsGoText: String,
    val legalDisclaimer: String,
    val forecastWatchDisclaimer: String,
    val onContinueWithEmail: () -> Unit,
    val onSkip: () -> Unit,
    /**
     * Whether registration is offered on the welcome screen.
     */
    val registrationOffered: Boolean = true,
    /**
     * An optional error message to show on the welcome screen.
     */
    val errorMessage: String? = null,
    /**
     * The sign-in button style. Defaults to [WelcomeSignInStyle.Standard].
     */
    val signInStyle: WelcomeSignInStyle = WelcomeSignInStyle.Standard,
)
