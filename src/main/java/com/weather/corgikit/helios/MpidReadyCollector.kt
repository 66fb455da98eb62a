/*
 * Passes a Boolean downstream only when it is true, so false values never reach the wrapped
 * collector and it sees only true.
 */
package com.weather.corgikit.helios

import kotlinx.coroutines.flow.FlowCollector

/**
 * FlowCollector that only emits true values
 * This collector filters out false values and only passes through true values
 * downstream.
 */
class MpidReadyCollector(
    private val collector: FlowCollector<Boolean>
) : FlowCollector<Boolean> {

    override suspend fun emit(value: Boolean) {
        if (value) {
            collector.emit(value)
        }
    }
}
