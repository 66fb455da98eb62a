/*
 * Composable functions that each render OnboardingAccountScreen with a fixed data set, built by
 * copying fakeSignUpData and overriding a few fields. Together they cover the plain form, a login
 * variant, a filled form, error messages and a social-login slot. They hold no state and take no
 * input. Each call builds its data anew, so they can be called in any order.
 */
package com.weather.corgikit.ui.stateless.onboarding

import androidx.compose.runtime.Composable
import com.weather.corgikit.ui.stateless.components.AppButton
import com.weather.corgikit.ui.stateless.components.AppButtonStyle
import kotlinx.collections.immutable.persistentListOf

@Composable
internal fun renderGoogleButton() {
    // The click handler is a reference to noOpClick, so pressing the button does nothing.
    AppButton(
        "Continue with Google",
        ::noOpClick,
        style = AppButtonStyle.Text
    )
}

@Composable
internal fun renderOrDivider() {
    // The social-login slot is filled with a lambda that draws renderGoogleButton, while orLabel
    // is overridden in the data.
    OnboardingAccountScreen(
        data = fakeSignUpData().copy(orLabel = "or"),
        socialLoginContent = {
            renderGoogleButton()
        }
    )
}

@Composable
internal fun renderLoginPreview() {
    // All overrides go into one copy call. Every field not named here keeps its value from
    // fakeSignUpData.
    OnboardingAccountScreen(
        data = fakeSignUpData().copy(
            title = "Log in",
            subtitle = "Welcome back.",
            ctaLabel = "Log in",
            isSignUp = false,
            socialAuthButtons = persistentListOf(),
            alternateCtaLabel = "Forgot password?",
            termsText = ""
        )
    )
}

@Composable
internal fun renderFilledPreview() {
    OnboardingAccountScreen(
        data = fakeSignUpData().copy(
            email = "someone@example.com",
            password = "hunter2hunter2",
            displayName = "Sam",
            isSubmitEnabled = true
        )
    )
}

@Composable
internal fun renderInvalidEmailPreview() {
    // Invalid inputs are paired with email, password and server messages, so all three error
    // fields are set at once.
    OnboardingAccountScreen(
        data = fakeSignUpData().copy(
            email = "not-an-email",
            password = "123",
            emailError = "Enter a valid email address.",
            passwordError = "Use at least 8 characters.",
            serverError = "An account with this email address already exists."
        )
    )
}

@Composable
internal fun renderDefaultPreview() {
    OnboardingAccountScreen(data = fakeSignUpData())
}

private fun noOpClick() { /* no-op */ }
