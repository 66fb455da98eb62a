/*
 * Drops every false value and passes each true value unchanged, in order, to the downstream
 * collector.
 */
package com.weather.purchases.internal.repository

import kotlinx.coroutines.flow.FlowCollector

internal class FilteredProductsCollector(
    private val downstream: FlowCollector<Boolean>
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        if (value) {
            downstream.emit(value)
        }
    }
}
