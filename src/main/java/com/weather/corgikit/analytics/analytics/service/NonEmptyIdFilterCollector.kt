/*
 * Forwards each ID string to the wrapped collector only if it is non-empty; whitespace-only
 * strings still pass.
 */
package com.weather.corgikit.analytics.analytics.service

import kotlinx.coroutines.flow.FlowCollector

/**
 * Filters out empty identity IDs.
 */
class NonEmptyIdFilterCollector(
    private val collector: FlowCollector<String>,
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        if (value.isNotEmpty()) {
            collector.emit(value)
        }
    }
}
