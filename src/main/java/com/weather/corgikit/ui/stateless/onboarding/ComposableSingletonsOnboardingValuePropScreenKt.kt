package com.weather.corgikit.ui.stateless.onboarding

import androidx.compose.runtime.Composable
import kotlinx.collections.immutable.persistentListOf

@Composable
fun CopiedValuePropPreview() {
    // A null secondaryLabel previews the screen without a secondary label.
    OnboardingValuePropScreen(
        data = fakeValuePropData().copy(secondaryLabel = null)
    )
}

@Composable
fun SingleSlideValuePropPreview() {
    // first() throws if fakeValuePropSlides() is empty.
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
