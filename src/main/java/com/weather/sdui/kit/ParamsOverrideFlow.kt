/*
 * Rewrites each upstream params value with the override function, one emission per upstream value
 * and in the same order.
 */
package com.weather.sdui.kit

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

private class ParamsOverrideFlow(
    private val upstream: Flow<SduiParams>,
    private val overrides: (SduiParams) -> SduiParams,
    private val dataTypes: List<SduiDataType>,
) : Flow<SduiParams> {
    override suspend fun collect(collector: FlowCollector<SduiParams>) {
        // The data types are replaced after the override runs, so any data types the override sets
        // are discarded.
        upstream.collect { raw ->
            collector.emit(overrides(raw).copy(dataTypes = dataTypes))
        }
    }
}
