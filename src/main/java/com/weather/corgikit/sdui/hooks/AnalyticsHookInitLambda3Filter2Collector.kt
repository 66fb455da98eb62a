/*
 * Forwards only non-empty lists downstream, so later steps, such as taking the last element, can
 * rely on each list having at least one item.
 */
package com.weather.corgikit.sdui.hooks

import com.weather.corgikit.sdui.codegen.SduiNodeDefinition
import kotlinx.coroutines.flow.FlowCollector

class AnalyticsHookInitLambda3Filter2Collector(
    private val downstream: FlowCollector<List<SduiNodeDefinition>>,
) : FlowCollector<List<SduiNodeDefinition>> {
    override suspend fun emit(value: List<SduiNodeDefinition>) {
        if (value.isNotEmpty()) {
            downstream.emit(value)
        }
    }
}
