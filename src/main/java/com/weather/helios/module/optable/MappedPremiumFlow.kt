/*
 * Exposes premium status as a Boolean flow over an event flow, wrapping each downstream collector
 * in a MappedPremiumCollector.
 */
package com.weather.helios.module.optable

import com.weather.helios.core.HeliosEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class MappedPremiumFlow(val flow: Flow<HeliosEvent>) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        flow.collect(MappedPremiumCollector(collector))
    }
}
