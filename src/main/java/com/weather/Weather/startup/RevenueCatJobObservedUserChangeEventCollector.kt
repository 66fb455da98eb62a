/*
 * Passes each value from the upstream flow straight to the downstream collector, unchanged.
 */
package com.weather.Weather.startup

import kotlinx.coroutines.flow.FlowCollector

class RevenueCatJobObservedUserChangeEventCollector(
    private val downstream: FlowCollector<String>,
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        downstream.emit(value)
    }
}
