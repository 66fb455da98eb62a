/*
 * Cold flow that collects the Diagnostics source anew for each collector, wrapping that collector
 * in MockBillingCollector.
 */
package com.weather.corgikit.di

import com.weather.corgikit.diagnostics.store.Diagnostics
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps a [Diagnostics] flow to [Boolean], emitting Diagnostics.mockGooglePlayBilling values only.
 */
class MockBillingFlow(
    private val source: Flow<Diagnostics>,
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        // Suspends for as long as the source runs, and the source's exceptions reach the caller.
        source.collect(MockBillingCollector(collector))
    }
}
