package com.weather.corgikit.analytics.analytics.service

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Filters out empty ids so downstream identify() calls never fire with an empty userId.
 */
private class NonBlankIdFlow(
    private val upstream: Flow<String>,
) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        // Only empty strings are dropped; whitespace-only ids still reach the collector.
        upstream.collect { id -> if (id.isNotEmpty()) collector.emit(id) }
    }
}
