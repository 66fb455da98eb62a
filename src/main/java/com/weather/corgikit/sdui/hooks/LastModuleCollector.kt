/*
 * Forwards only the final element of each module list to the downstream collector.
 */
package com.weather.corgikit.sdui.hooks

import com.weather.corgikit.sdui.codegen.SduiNodeDefinition
import kotlinx.coroutines.flow.FlowCollector

internal class LastModuleCollector(
    private val downstream: FlowCollector<SduiNodeDefinition>,
) : FlowCollector<List<SduiNodeDefinition>> {

    override suspend fun emit(value: List<SduiNodeDefinition>) {
        // last() throws on an empty list, so empty lists must be dropped before this collector.
        val lastModule = value.last()
        downstream.emit(lastModule)
    }
}
