package com.weather.corgikit.diagnostics

import androidx.compose.foundation.lazy.LazyListScope

/**
 * Provides lazy list items for each rendered log entry.
 */
private class LogListContent(
    private val activity: DiagnosticsPipActivity,
    private val logsReversed: List<LogMessage>
) : (LazyListScope) -> Unit {
    override fun invoke(lazyColumn: LazyListScope) {
        // Rows follow list order, so row i always shows logsReversed[i]; an empty list renders no
        // rows.
        lazyColumn.items(logsReversed.size) { index ->
            activity.LogItem(logsReversed[index])
        }
    }
}
