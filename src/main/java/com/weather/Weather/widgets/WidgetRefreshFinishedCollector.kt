/*
 * Forwards a WorkInfo to the wrapped collector only once its state is terminal; other updates are
 * dropped.
 */
package com.weather.Weather.widgets

import androidx.work.WorkInfo
import kotlinx.coroutines.flow.FlowCollector

class WidgetRefreshFinishedCollector<T : WorkInfo>(
    private val collector: FlowCollector<T>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        if (value.state.isFinished) collector.emit(value)
    }
}
