package com.weather.corgikit.analytics.analytics.service

import kotlinx.coroutines.flow.FlowCollector

/**
 * Passes on only values that are `true` to [unsafeFlow].
 */
internal class InAppFilterCollector<T>(private val unsafeFlow: FlowCollector<T>) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Throws ClassCastException when T is not Boolean; false values are dropped.
        if (value as Boolean) {
            unsafeFlow.emit(value)
        }
    }
}
