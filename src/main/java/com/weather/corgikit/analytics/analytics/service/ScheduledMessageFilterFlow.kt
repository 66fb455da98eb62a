package com.weather.corgikit.analytics.analytics.service

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow that collects [upstream] through a filtering collector and forwards the values it lets through.
 */
class ScheduledMessageFilterFlow(
    private val upstream: Flow<Boolean>,
) : Flow<Boolean> {
    /**
     * A new filtering collector wraps each downstream collector, so separate collections never
     * share a wrapper instance.
     */
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(ScheduledMessageFilterCollector(collector))
    }
}
