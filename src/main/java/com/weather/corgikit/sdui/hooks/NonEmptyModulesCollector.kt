/*
 * Forwards a module list downstream only when it holds at least one element; empty lists are
 * dropped without any signal.
 */
package com.weather.corgikit.sdui.hooks

import com.weather.corgikit.sdui.codegen.SduiNodeDefinition
import kotlinx.coroutines.flow.FlowCollector

internal class NonEmptyModulesCollector(
    private val downstream: FlowCollector<List<SduiNodeDefinition>>,
) : FlowCollector<List<SduiNodeDefinition>> {
    override suspend fun emit(value: List<SduiNodeDefinition>) {
        if (value.isNotEmpty()) downstream.emit(value)
    }
}
