/*
 * Wraps an upstream string flow so that each collection routes every value through
 * RevenueCatJobObservedUserChangeEventCollector unchanged.
 */
package com.weather.Weather.startup

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class RevenueCatJobObservedUserChangeEventFlow(private val upstream: Flow<String>) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        upstream.collect(RevenueCatJobObservedUserChangeEventCollector(collector))
    }
}
