/*
 * Reads the view model's log levels as Compose state, so a composable calling it recomposes when
 * the list changes.
 */
package com.weather.corgikit.diagnostics

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState

/**
 * Collects the available diagnostics log levels.
 */
private class LogLevelsProvider(private val viewModel: PipSettingsViewModel) {
    @Composable
    operator fun invoke(): List<PipSettingsViewModel.DiagnosticsPipOption> {
        return viewModel.logLevels.collectAsState().value
    }
}
