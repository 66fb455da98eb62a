/*
 * Wraps a source flow of user-change events so that each collection goes through
 * LoginEventFilterCollector, which forwards only registration and login events.
 */
package com.weather.corgikit.ui.impl.onboarding

import com.weather.upsx.model.UserChangedEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

private class LoginEventFilterFlow(
    private val source: Flow<UserChangedEvent>,
) : Flow<UserChangedEvent> {
    override suspend fun collect(collector: FlowCollector<UserChangedEvent>) {
        source.collect(LoginEventFilterCollector(collector))
    }
}
