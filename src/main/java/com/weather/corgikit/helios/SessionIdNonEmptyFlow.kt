/*
 * Filters an upstream String flow so collectors see only non-empty values; each collect call
 * starts a new upstream collection through SessionIdNonEmptyCollector.
 */
package com.weather.corgikit.helios

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class SessionIdNonEmptyFlow(
    private val upstream: Flow<String>,
) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        upstream.collect(SessionIdNonEmptyCollector(collector))
    }
}
