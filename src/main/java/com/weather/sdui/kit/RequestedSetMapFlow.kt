/*
 * Turns each upstream result into a data model limited to the requested types, emitting exactly
 * one model per upstream result, in order.
 */
package com.weather.sdui.kit

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

private class RequestedSetMapFlow(
    private val upstream: Flow<SduiViewDataResult>,
    private val requestedSet: Set<SduiDataType>,
) : Flow<SduiDataModel> {
    override suspend fun collect(collector: FlowCollector<SduiDataModel>) {
        upstream.collect { result ->
            collector.emit(result.toSduiDataModel(requestedSet))
        }
    }
}
