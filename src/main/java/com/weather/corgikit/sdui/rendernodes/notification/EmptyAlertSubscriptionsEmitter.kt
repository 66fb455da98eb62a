/*
 * Emits a single empty alert subscription list to the given collector, then returns.
 */
package com.weather.corgikit.sdui.rendernodes.notification

import com.weather.upsx.model.AlertSubscription
import kotlinx.coroutines.flow.FlowCollector

private class EmptyAlertSubscriptionsEmitter {
    suspend fun emitEmpty(collector: FlowCollector<List<AlertSubscription>>) {
        collector.emit(emptyList())
    }
}
