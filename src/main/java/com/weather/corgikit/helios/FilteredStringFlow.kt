/*
 * Wraps a String flow so collectors receive only non-empty strings; empty values are skipped and
 * the source keeps running.
 */
package com.weather.corgikit.helios

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

private class FilteredStringFlow(
    private val source: Flow<String>,
) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        source.collect { value ->
            if (value.isNotEmpty()) {
                collector.emit(value)
            }
        }
    }
}
