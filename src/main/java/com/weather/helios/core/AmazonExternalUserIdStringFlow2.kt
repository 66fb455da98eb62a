/*
 * Emits Unit once for every string the wrapped flow yields, in order, and finishes when that flow
 * finishes.
 */
package com.weather.helios.core

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

private class AmazonExternalUserIdStringFlow2(private val flow: Flow<String>) : Flow<Unit> {
    override suspend fun collect(collector: FlowCollector<Unit>) = flow.collect {
        collector.emit(Unit)
    }
}
