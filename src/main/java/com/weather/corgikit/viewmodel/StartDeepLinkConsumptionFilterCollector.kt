/*
 * Forwards only true values to the wrapped collector and drops every false.
 */
package com.weather.corgikit.viewmodel

import kotlinx.coroutines.flow.FlowCollector

internal class StartDeepLinkConsumptionFilterCollector(private val unsafeFlow: FlowCollector<Boolean>) :
    FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        if (value) unsafeFlow.emit(value)
    }
}
