package com.weather.corgikit.view

import com.weather.corgikit.diagnostics.store.Diagnostics

import kotlinx.coroutines.flow.FlowCollector

/** Passes on only the emissions in which diagnostics is enabled. */
internal class EnabledDiagnosticsCollector(
    private val collector: FlowCollector<Diagnostics>,
) : FlowCollector<Diagnostics> {
    override suspend fun emit(value: Diagnostics) {
        // Disabled emissions are dropped here, so downstream sees nothing while diagnostics is
        // off.
        if (value.isDiagnosticsEnabled) {
            collector.emit(value)
        }
    }
}
