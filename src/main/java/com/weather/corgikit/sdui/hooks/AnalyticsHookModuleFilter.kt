/*
 * Collector wrapper that passes a node downstream only when it matches one of the given modules.
 */
package com.weather.corgikit.sdui.hooks

import com.weather.corgikit.sdui.codegen.SduiNodeDefinition

import kotlinx.coroutines.flow.FlowCollector

internal class AnalyticsHookModuleFilter(
    private val collector: FlowCollector<SduiNodeDefinition>,
    private val modules: List<SduiNodeDefinition>
) : FlowCollector<SduiNodeDefinition> {

    override suspend fun emit(value: SduiNodeDefinition) {
        // Matching compares _id alone, not full equality, so an empty modules list drops every
        // value.
        if (modules.any { it._id == value._id }) {
            collector.emit(value)
        }
    }
}
