/*
 * Wraps a downstream collector and forwards only finished WorkInfo values, dropping every running,
 * enqueued or blocked update.
 */
package com.weather.Weather.widgets

import androidx.work.WorkInfo
import kotlinx.coroutines.flow.FlowCollector

class AllWidgetsRefreshFinishedCollector<T : WorkInfo>(
    private val collector: FlowCollector<T>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        if (value.state.isFinished) collector.emit(value)
    }
}
