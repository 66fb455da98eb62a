/*
 * Reduces each upstream list of node definitions to one node per emission by collecting through a
 * fresh collector that keeps only the last element.
 */
package com.weather.corgikit.sdui.hooks

import com.weather.corgikit.sdui.codegen.SduiNodeDefinition
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class AnalyticsHookInitLambda3Map1(
    private val upstream: Flow<List<SduiNodeDefinition>>,
) : Flow<SduiNodeDefinition> {
    override suspend fun collect(collector: FlowCollector<SduiNodeDefinition>) {
        upstream.collect(AnalyticsHookInitLambda3Map1Collector(collector))
    }
}
