/*
 * Passes only WorkInfo values in a finished state on to the wrapped collector.
 */
package com.weather.Weather.widgets

import androidx.work.WorkInfo
import kotlinx.coroutines.flow.FlowCollector

internal class FinishedWorkInfoCollector(
    private val collector: FlowCollector<WorkInfo>,
) : FlowCollector<WorkInfo> {
    override suspend fun emit(value: WorkInfo) {
        // ENQUEUED, RUNNING and BLOCKED values are dropped and nothing is emitted for them.
        if (value.state.isFinished) collector.emit(value)
    }
}
