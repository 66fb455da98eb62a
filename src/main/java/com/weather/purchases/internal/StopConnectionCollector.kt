/*
 * Ends the billing connection on each stop event and clears the client until the next start builds
 * another.
 */
package com.weather.purchases.internal

import androidx.lifecycle.Lifecycle
import kotlinx.coroutines.flow.FlowCollector

internal class StopConnectionCollector(private val manager: RealBillingManager) : FlowCollector<Lifecycle.Event> {
    override suspend fun emit(value: Lifecycle.Event) {
        manager.billingClient?.endConnection()
        manager.billingClient = null
    }
}
