package com.weather.corgikit.diagnostics

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable

class PipSettingsContent(
    private val tags: @Composable () -> List<PipSettingsViewModel.DiagnosticsPipOption>,
    private val updateTagValue: (String) -> Unit,
    private val logLevels: @Composable () -> List<PipSettingsViewModel.DiagnosticsPipOption>,
    private val updateLogLevelValue: (String) -> Unit
) : (LazyListScope) -> Unit {
    override fun invoke(lazyColumn: LazyListScope) {
        lazyColumn.item {
            // tags() and logLevels() are composable, so they are called inside each item block,
            // where composition is available, rather than in invoke itself.
            PipSettingsTagOptions(tags(), updateTagValue)
        }
        lazyColumn.item {
            PipSettingsLogLevelOptions(logLevels(), updateLogLevelValue)
        }
    }
}
