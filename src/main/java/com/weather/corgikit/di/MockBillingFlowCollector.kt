/*
 * Adapts a Boolean collector to accept Diagnostics, forwarding only the mock billing flag.
 */
package com.weather.corgikit.di

import com.weather.corgikit.diagnostics.store.Diagnostics
import kotlinx.coroutines.flow.FlowCollector

class MockBillingFlowCollector(
    private val downstream: FlowCollector<Boolean>
) : FlowCollector<Diagnostics> {
    override suspend fun emit(value: Diagnostics) {
        downstream.emit(value.mockGooglePlayBilling)
    }
}
