/*
 * Wraps a diagnostics flow so its collectors only see enabled-state values, re-subscribing
 * upstream with a fresh filter per collect.
 */
package com.weather.corgikit.view

import com.weather.corgikit.diagnostics.store.Diagnostics

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class EnabledDiagnosticsFlow(
    private val upstream: Flow<Diagnostics>,
) : Flow<Diagnostics> {
    override suspend fun collect(collector: FlowCollector<Diagnostics>) {
        upstream.collect(EnabledDiagnosticsCollector(collector))
    }
}
