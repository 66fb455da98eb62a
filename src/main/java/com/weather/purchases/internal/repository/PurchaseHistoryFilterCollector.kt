/*
 * Forwards each true value to the downstream collector and drops every false value without
 * emitting anything.
 */
package com.weather.purchases.internal.repository

import kotlinx.coroutines.flow.FlowCollector

internal class PurchaseHistoryFilterCollector(
    private val downstream: FlowCollector<Boolean>,
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        if (value) {
            downstream.emit(value)
        }

    }
}
