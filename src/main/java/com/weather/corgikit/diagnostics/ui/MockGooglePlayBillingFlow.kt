/*
 * Maps each Diagnostics emitted by the delegate to its mockGooglePlayBilling flag.
 */
package com.weather.corgikit.diagnostics.ui

import com.weather.corgikit.diagnostics.store.Diagnostics
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Exposes value of the mockGooglePlayBilling in the Diagnostics object.
 */
class MockGooglePlayBillingFlow(private val delegate: Flow<Diagnostics>) : Flow<Boolean> {
    /**
     * Each collect starts a new collection of the delegate, and equal values that repeat are
     * emitted again, not filtered.
     */
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        delegate.collect {
            collector.emit(it.mockGooglePlayBilling)
        }
    }
}
