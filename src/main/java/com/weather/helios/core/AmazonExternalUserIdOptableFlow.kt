/*
 * Maps each upstream Optable targeting value to a bare Unit signal, so collectors learn only that
 * a value arrived.
 */
package com.weather.helios.core

import co.optable.sdk.OptableTargeting
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

private class AmazonExternalUserIdOptableFlow(private val flow: Flow<OptableTargeting>) : Flow<Unit> {
    override suspend fun collect(collector: FlowCollector<Unit>) = flow.collect {
        collector.emit(Unit)
    }
}
