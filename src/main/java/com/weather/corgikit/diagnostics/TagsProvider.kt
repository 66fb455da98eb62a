/*
 * Reads the view model's tag list as Compose state, so calling composables recompose when the
 * available tags change.
 */
package com.weather.corgikit.diagnostics

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState

/**
 * Collects the available diagnostics search tags.
 */
private class TagsProvider(private val viewModel: PipSettingsViewModel) {
    @Composable
    operator fun invoke(): List<PipSettingsViewModel.DiagnosticsPipOption> {
        return viewModel.tags.collectAsState().value
    }
}
