/*
 * Previews OnboardingValuePropScreen from fakeValuePropData, with each function changing at most
 * one field through copy.
 */
package com.weather.corgikit.ui.stateless.onboarding

import androidx.compose.runtime.Composable
import kotlinx.collections.immutable.persistentListOf

@Composable
fun CopiedValuePropPreview() {
    // A null secondaryButtonText previews the screen without a secondary button.
    OnboardingValuePropScreen(
        data = fakeValuePropData().copy(secondaryButtonText = null)
    )
}

@Composable
fun SingleSlideValuePropPreview() {
    // Keeps only the first fake slide, and first() throws if fakeValuePropSlides() is empty.
    OnboardingValuePropScreen(
        data = fakeValuePropData().copy(
            slides = persistentListOf(fakeValuePropSlides().first())
        )
    )
}

@Composable
fun DefaultValuePropPreview() {
    OnboardingValuePropScreen(data = fakeValuePropData())
}
