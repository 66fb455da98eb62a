/*
 * Composable functions that render DefaultSpinner alone or OnboardingLoadingScreen with fixed
 * text, covering the full, title-only and fully empty cases.
 */
package com.weather.corgikit.ui.stateless.onboarding

import androidx.compose.runtime.Composable

@Composable
internal fun renderSpinner(){
    DefaultSpinner()
}

@Composable
internal fun renderLoadingTitle(){
    OnboardingLoadingScreen(
        data = OnboardingLoadingScreenData(title = "Now, get out there and be a force of nature.", message = "")
    )
}

@Composable
internal fun renderLoadingFull(){
    OnboardingLoadingScreen(
        data = OnboardingLoadingScreenData(
            title = "Now, get out there and be a force of nature.",
            message = "Customizing your app..."
        )
    )
}

@Composable
internal fun renderLoadingEmpty(){
    // Both strings are empty, so the screen gets no text to show.
    OnboardingLoadingScreen(
        data = OnboardingLoadingScreenData(title = "", message = "")
    )
}
