/*
 * Passes only Registered and LoggedIn user-change events on to the wrapped downstream collector
 * and drops every other event.
 */
package com.weather.corgikit.ui.impl.onboarding

import com.weather.upsx.model.UserChangedEvent
import kotlinx.coroutines.flow.FlowCollector

internal class LoginEventFilterCollector(
    private val downstream: FlowCollector<UserChangedEvent>,
) : FlowCollector<UserChangedEvent> {
    override suspend fun emit(value: UserChangedEvent) {
        // Any other event kind returns without emitting, so downstream never sees it.
        if (value is UserChangedEvent.Registered || value is UserChangedEvent.LoggedIn) {
            downstream.emit(value)
        }
    }
}
