/*
 * Emits the final element of each incoming list, so [a, b, c] yields c; an empty list makes last()
 * throw, so the upstream must drop empty lists first.
 */
package com.weather.corgikit.sdui.hooks

import com.weather.corgikit.sdui.codegen.SduiNodeDefinition
import kotlinx.coroutines.flow.FlowCollector

class AnalyticsHookInitLambda3Map1Collector(
    private val downstream: FlowCollector<SduiNodeDefinition>,
) : FlowCollector<List<SduiNodeDefinition>> {
    override suspend fun emit(value: List<SduiNodeDefinition>) {
        downstream.emit(value.last())
    }
}
