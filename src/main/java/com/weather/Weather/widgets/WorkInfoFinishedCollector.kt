package com.weather.Weather.widgets

import androidx.work.WorkInfo
import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits only when WorkInfo's state becomes any of the final states (cancelled, succeeded, failed)
 */
internal class WorkInfoFinishedCollector<T>(private val collector: FlowCollector<T>) :
    FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Throws ClassCastException for non-WorkInfo values; the cast also smart-casts value for
        // the state check.
        value as WorkInfo
        if (value.state.isFinished) {
            collector.emit(value)
        }
    }
}
