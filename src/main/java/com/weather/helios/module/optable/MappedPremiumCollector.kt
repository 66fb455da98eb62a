/*
 * Adapts a Boolean collector to take Helios events, forwarding only the premium flag from
 * premium-update events.
 */
package com.weather.helios.module.optable

import com.weather.helios.core.HeliosEvent
import kotlinx.coroutines.flow.FlowCollector

class MappedPremiumCollector(val collector: FlowCollector<Boolean>) : FlowCollector<HeliosEvent> {
    override suspend fun emit(value: HeliosEvent) {
        (value as? HeliosEvent.OnPremiumUpdate)?.isPremium?.let {
            collector.emit(it)
        }
    }
}
