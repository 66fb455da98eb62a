/*
 * Wraps a downstream collector and forwards to it only Registered and LoggedIn user events; every
 * other event is dropped.
 */
package com.weather.corgikit.sdui.rendernodes.onboardingv2

import com.weather.upsx.model.UserChangedEvent
import kotlinx.coroutines.flow.FlowCollector

class RegistrationEventCollector(
    private val collector: FlowCollector<UserChangedEvent>,
) : FlowCollector<UserChangedEvent> {
    override suspend fun emit(event: UserChangedEvent) {
        if (event is UserChangedEvent.Registered || event is UserChangedEvent.LoggedIn) {
            collector.emit(event)
        }
    }
}
