/*
 * Wraps a string flow and passes only non-empty values to the collector; empty strings are skipped
 * without ending collection.
 */
package com.weather.corgikit.analytics.analytics.service

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class NonEmptyIdFlow(
    private val source: Flow<String>,
) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        source.collect { value ->
            if (value.isNotEmpty()) collector.emit(value)
        }
    }
}
