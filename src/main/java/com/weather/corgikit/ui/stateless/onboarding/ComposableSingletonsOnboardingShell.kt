package com.weather.corgikit.ui.stateless.onboarding

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import com.weather.resources.AppThemeProvider

/**
 * Shows the logo pane by itself, inside AppThemeProvider.
 */
@Preview(name = "Left logo pane")
@Composable
private fun OnboardingLogoPanePreview() {
    AppThemeProvider {
        OnboardingLogoPane()
    }
}
