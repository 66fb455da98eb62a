/*
 * Wraps a Boolean flow so collectors receive only true values, while false values are dropped
 * without ending collection.
 */
package com.weather.corgikit.helios

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

private class FilteredBooleanFlow(
    private val source: Flow<Boolean>,
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        source.collect { value ->
            if (value) {
                collector.emit(value)
            }
        }
    }
}
