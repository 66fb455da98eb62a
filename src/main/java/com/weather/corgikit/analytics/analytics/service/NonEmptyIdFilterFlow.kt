/*
 * Flow wrapper that drops empty strings from upstream by collecting it through
 * NonEmptyIdFilterCollector.
 */
package com.weather.corgikit.analytics.analytics.service

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Filters out empty identity IDs.
 */
class NonEmptyIdFilterFlow(
    private val upstream: Flow<String>,
) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        // Every collect wraps the caller's collector afresh.
        upstream.collect(NonEmptyIdFilterCollector(collector))
    }
}
