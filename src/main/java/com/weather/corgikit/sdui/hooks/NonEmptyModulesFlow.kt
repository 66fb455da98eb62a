/*
 * Wraps a flow of module lists so every collection routes through NonEmptyModulesCollector,
 * removing empty lists before they reach the given collector.
 */
package com.weather.corgikit.sdui.hooks

import com.weather.corgikit.sdui.codegen.SduiNodeDefinition
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class NonEmptyModulesFlow(
    private val source: Flow<List<SduiNodeDefinition>>,
) : Flow<List<SduiNodeDefinition>> {
    override suspend fun collect(collector: FlowCollector<List<SduiNodeDefinition>>) {
        source.collect(NonEmptyModulesCollector(collector))
    }
}
