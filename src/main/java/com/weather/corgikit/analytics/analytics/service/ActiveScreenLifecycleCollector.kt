/*
 * Reacts to each lifecycle event by sending the service's pending screen context to the SDK and
 * recording it as current only when the send reports it was applied.
 */
package com.weather.corgikit.analytics.analytics.service

import androidx.lifecycle.Lifecycle
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.withLock

internal class ActiveScreenLifecycleCollector(
    private val service: MoEngageAnalyticsService
) : FlowCollector<Lifecycle.Event> {
    override suspend fun emit(value: Lifecycle.Event) {
        // emit returns right after launching, so the upstream flow is not suspended while the SDK
        // call runs.
        service.scope.launch {
            // The lock keeps the read, send and update together, so overlapping events are handled
            // one at a time.
            service.screenContextMutex.withLock {
                val pending = service.pendingScreenContext.get()
                val applied: Boolean = service.sendScreenContextToSdk(pending)
                if (applied) {
                    service.currentScreenContext.set(pending)
                }
            }
        }
    }
}
