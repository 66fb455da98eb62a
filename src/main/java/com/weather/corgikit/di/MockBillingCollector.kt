/*
 * Used by MockBillingFlow to narrow each upstream Diagnostics emission to one flag for the wrapped
 * collector.
 */
package com.weather.corgikit.di

import com.weather.corgikit.diagnostics.store.Diagnostics
import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps a [Diagnostics] flow to [Boolean], emitting Diagnostics.mockGooglePlayBilling values only.
 */
class MockBillingCollector(
    private val collector: FlowCollector<Boolean>,
) : FlowCollector<Diagnostics> {
    override suspend fun emit(value: Diagnostics) {
        // Every value is forwarded, duplicates included.
        collector.emit(value.mockGooglePlayBilling)
    }
}
