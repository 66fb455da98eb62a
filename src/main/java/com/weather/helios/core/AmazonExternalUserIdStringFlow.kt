/*
 * Re-emits one Unit for each string from the wrapped flow, so collectors see only that a string
 * arrived.
 */
package com.weather.helios.core

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

private class AmazonExternalUserIdStringFlow(private val flow: Flow<String>) : Flow<Unit> {
    override suspend fun collect(collector: FlowCollector<Unit>) = flow.collect {
        collector.emit(Unit)
    }
}
