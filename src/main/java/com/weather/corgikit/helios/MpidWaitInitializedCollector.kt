/*
 * Forwards only true Boolean values to the wrapped downstream collector; any false value is
 * dropped without being emitted.
 */
package com.weather.corgikit.helios

import kotlinx.coroutines.flow.FlowCollector

internal class MpidWaitInitializedCollector(
    private val collector: FlowCollector<Boolean>,
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        // Downstream therefore never receives false, so its first value marks the condition being
        // met.
        if (value) {
            collector.emit(value)
        }
    }
}
