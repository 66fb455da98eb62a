package com.weather.helios.core

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.firstOrNull

/**
 * Emits false first; for a true value it then waits for the first completed batch fetch
 * (if there is a batch fetch service) and emits true.
 */
internal class `HeliosCoreServiceSpecialTransformCollector`(
    private val collector: FlowCollector<Boolean>,
    private val service: HeliosCoreService,
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        if (!value) {
            collector.emit(false)
            return
        }
        // False goes out before the wait, so downstream reads false until the batch fetch
        // completes.
        collector.emit(false)
        // With no batch fetch service this skips the wait; if the flow ends without a true value,
        // true is still emitted.
        service.batchFetchService?.batchFetchCompletedFlow?.firstOrNull { completed -> completed }
        collector.emit(true)
    }
}
