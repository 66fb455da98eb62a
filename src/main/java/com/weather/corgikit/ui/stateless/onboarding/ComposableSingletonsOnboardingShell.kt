package com.weather.corgikit.ui.stateless.onboarding

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

/**
 * Shows the logo pane by itself, inside AppTheme.
 */
@Preview(name = "Left logo pane")
@Composable
private fun OnboardingLogoPanePreview() {
    AppTheme {
        OnboardingLogoPane()
    }
}
