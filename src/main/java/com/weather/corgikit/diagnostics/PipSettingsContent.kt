/*
 * Adds the pip console's two settings rows to a lazy list, tags first and then log levels. Each
 * row gets a composable option source and a callback that takes a string value. pipSettingsItems
 * builds the content object and applies it to its own scope.
 */
package com.weather.corgikit.diagnostics

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable

internal class PipSettingsContent(
    private val tags: @Composable () -> List<PipSettingsViewModel.DiagnosticsPipOption>,
    private val updateTagValue: (String) -> Unit,
    private val logLevels: @Composable () -> List<PipSettingsViewModel.DiagnosticsPipOption>,
    private val updateLogLevelValue: (String) -> Unit
) : (LazyListScope) -> Unit {
    /**
     * The option sources are handed to the item composables as lambdas rather than evaluated here,
     * because they are composable and can only run inside a composition.
     */
    override fun invoke(lazyColumn: LazyListScope) {
        lazyColumn.item {
            PipTagsItem(tags, updateTagValue)
        }
        lazyColumn.item {
            PipLogLevelsItem(logLevels, updateLogLevelValue)
        }
    }
}

/**
 * The pip console's settings rows: the tag options, then the log level options.
 */
internal fun LazyListScope.pipSettingsItems(
    tags: @Composable () -> List<PipSettingsViewModel.DiagnosticsPipOption>,
    logLevels: @Composable () -> List<PipSettingsViewModel.DiagnosticsPipOption>,
    updateTagValue: (String) -> Unit,
    updateLogLevelValue: (String) -> Unit,
) = PipSettingsContent(tags, updateTagValue, logLevels, updateLogLevelValue)(this)
