/*
 * Shows OnboardingPreviewFlow twice with no arguments. Both previews call it the same way, so they
 * render the same flow.
 */
package com.weather.corgikit.ui.stateless.onboarding

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

// region === Previews ===

@Preview(showBackground = true, backgroundColor = 0xFFFFFFFF)
@Composable
private fun previewOnboardingFlowA() {
    OnboardingPreviewFlow()
}

@Preview(showBackground = true, backgroundColor = 0xFFFFFFFF)
@Composable
private fun previewOnboardingFlowB() {
    OnboardingPreviewFlow()
}

// endregion === Previews ===
