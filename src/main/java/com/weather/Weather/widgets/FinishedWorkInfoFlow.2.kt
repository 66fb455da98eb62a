package com.weather.Weather.widgets

import androidx.work.WorkInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits only when WorkInfo's state becomes any of the final states (cancelled, succeeded, failed)
 */
internal class FinishedWorkInfoFlow(private val workInfoFlow: Flow<WorkInfo>) : Flow<WorkInfo> {
    override suspend fun collect(collector: FlowCollector<WorkInfo>) {
        // Non-final states are dropped, so collection can suspend indefinitely if the work never
        // finishes.
        workInfoFlow.collect(WorkInfoFinishedCollector(collector))
    }
}
