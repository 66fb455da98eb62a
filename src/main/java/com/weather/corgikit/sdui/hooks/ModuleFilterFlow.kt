/*
 * Each collection routes the source node flow through a new ModuleFilterCollector holding the
 * given module list, which decides what reaches the downstream collector.
 */
package com.weather.corgikit.sdui.hooks

import com.weather.corgikit.sdui.codegen.SduiNodeDefinition
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ModuleFilterFlow(
    private val source: Flow<SduiNodeDefinition>,
    private val modules: List<SduiNodeDefinition>,
) : Flow<SduiNodeDefinition> {
    override suspend fun collect(collector: FlowCollector<SduiNodeDefinition>) {
        source.collect(ModuleFilterCollector(collector, modules))
    }
}
