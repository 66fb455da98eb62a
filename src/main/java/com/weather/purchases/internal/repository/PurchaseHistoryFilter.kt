package com.weather.purchases.internal.repository

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Passes on only the true values of the upstream flow.
 */
internal class PurchaseHistoryFilter(
    private val upstream: Flow<Boolean>,
) : Flow<Boolean> {
    /**
     * Each call wraps the given collector anew, so the upstream is collected once per collect
     * call.
     */
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(PurchaseHistoryFilterCollector(collector))
    }
}
