/*
 * Defines top-level composable lambdas that each render the onboarding welcome screen, or one of
 * its sign-in buttons, in one fixed state. Every screen lambda starts from fakeWelcomeData() and
 * uses copy to override only the fields that state needs, such as isSigningIn, errorMessage or
 * signInStyle. Some screen lambdas also pass a sign-in button lambda, and others leave that
 * parameter out.
 */
package com.weather.corgikit.ui.stateless.onboarding

import androidx.compose.runtime.Composable
import com.weather.corgikit.R

// Composable content lambdas for the onboarding welcome screen.

internal val emptyWelcomeContent: @Composable () -> Unit = {}

internal val welcomeScreenSignInButton: @Composable () -> Unit = {
    FakeGoogleSignInButton()
}

internal val welcomeScreenWithSignInButton: @Composable () -> Unit = {
    OnboardingWelcomeScreen(
        fakeWelcomeData(),
        signInButton = welcomeScreenSignInButton,
    )
}

/**
 * Turns off isSigningIn and passes no signInButton, so the screen's own default for that parameter
 * applies.
 */
internal val welcomeScreenNotSigningIn: @Composable () -> Unit = {
    OnboardingWelcomeScreen(
        fakeWelcomeData().copy(isSigningIn = false),
    )
}

internal val errorSignInButton: @Composable () -> Unit = {
    FakeGoogleSignInButton()
}

/**
 * Pairs a stopped sign-in with an error message, and uses the same fake Google button as the plain
 * sign-in case.
 */
internal val welcomeScreenWithError: @Composable () -> Unit = {
    OnboardingWelcomeScreen(
        fakeWelcomeData().copy(
            isSigningIn = false,
            errorMessage = "We couldn't sign you in. Please try again.",
        ),
        signInButton = errorSignInButton,
    )
}

internal val welcomeScreenGooglePrimary: @Composable () -> Unit = {
    OnboardingWelcomeScreen(
        fakeWelcomeData().copy(
            isSigningIn = false,
            signInStyle = WelcomeSignInStyle.GooglePrimary,
        ),
        signInButton = fakeGooglePrimaryButton,
    )
}

internal val welcomeScreenGooglePrimaryWithError: @Composable () -> Unit = {
    OnboardingWelcomeScreen(
        fakeWelcomeData().copy(
            isSigningIn = false,
            errorMessage = "We couldn't sign you in. Please try again.",
            signInStyle = WelcomeSignInStyle.GooglePrimary,
        ),
        signInButton = fakeGooglePrimaryButton,
    )
}

/**
 * Same GooglePrimary state as the lambda above, but without a signInButton, so the screen's
 * default applies.
 */
internal val welcomeScreenGooglePrimaryNoButton: @Composable () -> Unit = {
    OnboardingWelcomeScreen(
        fakeWelcomeData().copy(
            isSigningIn = false,
            signInStyle = WelcomeSignInStyle.GooglePrimary,
        ),
    )
}

/**
 * Builds a WelcomeSignInButton with Primary emphasis and a click handler that does nothing,
 * passing label, icon, emphasis and callback by position.
 */
internal val googlePrimarySignInButton: @Composable () -> Unit = {
    WelcomeSignInButton(
        "Continue with Google",
        R.drawable.ic_google_g_mono,
        WelcomeSignInButtonEmphasis.Primary,
        {},
    )
}
