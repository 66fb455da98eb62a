/*
 * Turns an untyped upstream flow into a node-definition flow: every collect call wraps the
 * downstream collector, together with the module list, in a fresh collector.
 */
package com.weather.corgikit.sdui.hooks

import com.weather.corgikit.sdui.codegen.SduiNodeDefinition
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class AnalyticsHookInitLambda3Filter1(
    private val upstream: Flow<Any>,
    private val modules: List<*>,
) : Flow<SduiNodeDefinition> {
    override suspend fun collect(collector: FlowCollector<SduiNodeDefinition>) {
        upstream.collect(AnalyticsHookInitLambda3Filter1Collector(collector, modules))
    }
}
