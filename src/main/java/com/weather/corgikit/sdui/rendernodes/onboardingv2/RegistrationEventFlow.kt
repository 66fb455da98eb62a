/*
 * Each collect call subscribes to the upstream flow with the collector wrapped in a
 * RegistrationEventCollector; this wrapper keeps no state between collectors.
 */
package com.weather.corgikit.sdui.rendernodes.onboardingv2

import com.weather.upsx.model.UserChangedEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Guarded flow that only passes through registration/login events.
 */
class RegistrationEventFlow(
    private val flow: Flow<UserChangedEvent>,
) : Flow<UserChangedEvent> {
    override suspend fun collect(collector: FlowCollector<UserChangedEvent>) {
        flow.collect(RegistrationEventCollector(collector))
    }
}
