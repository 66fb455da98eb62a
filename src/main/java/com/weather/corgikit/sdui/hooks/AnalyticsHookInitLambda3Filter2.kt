/*
 * Wraps an upstream flow of node-definition lists so that each collection goes through a fresh
 * collector that drops empty lists.
 */
package com.weather.corgikit.sdui.hooks

import com.weather.corgikit.sdui.codegen.SduiNodeDefinition
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class AnalyticsHookInitLambda3Filter2(
    private val upstream: Flow<List<SduiNodeDefinition>>,
) : Flow<List<SduiNodeDefinition>> {
    override suspend fun collect(collector: FlowCollector<List<SduiNodeDefinition>>) {
        upstream.collect(AnalyticsHookInitLambda3Filter2Collector(collector))
    }
}
