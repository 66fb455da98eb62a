/*
 * Wraps a WorkInfo flow so that its collectors receive only finished states.
 */
package com.weather.Weather.widgets

import androidx.work.WorkInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class FinishedWorkInfoFlow(private val source: Flow<WorkInfo>) : Flow<WorkInfo> {
    /**
     * Each collect call collects the source again, with the filtering wrapper around that caller's
     * collector.
     */
    override suspend fun collect(collector: FlowCollector<WorkInfo>) = source.collect(FinishedWorkInfoCollector(collector))
}
