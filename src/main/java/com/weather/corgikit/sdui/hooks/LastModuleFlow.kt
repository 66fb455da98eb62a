/*
 * Wraps a flow of module lists so each collection routes every list through a new
 * LastModuleCollector, yielding only each list's final module.
 */
package com.weather.corgikit.sdui.hooks

import com.weather.corgikit.sdui.codegen.SduiNodeDefinition
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class LastModuleFlow(
    private val source: Flow<List<SduiNodeDefinition>>,
) : Flow<SduiNodeDefinition> {

    override suspend fun collect(collector: FlowCollector<SduiNodeDefinition>) {
        source.collect(LastModuleCollector(collector))
    }
}
