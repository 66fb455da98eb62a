/*
 * Checks each emitted definition by id against a fixed module list and forwards the original value
 * unchanged on a match.
 */
package com.weather.corgikit.sdui.hooks

import com.weather.corgikit.sdui.codegen.SduiNodeDefinition

import kotlinx.coroutines.flow.FlowCollector

/**
 * Passes on only definitions whose id matches one of the given modules.
 */
internal class ModuleMatchFilterCollector<T>(
    private val downstream: FlowCollector<T>,
    private val modules: List<SduiNodeDefinition>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // This cast lets value be used as a SduiNodeDefinition below and throws for any other
        // type.
        value as SduiNodeDefinition
        // Matching uses _id only, so an empty modules list drops every value.
        modules
            .find { it._id == value._id }
            ?.let { downstream.emit(value) }
    }
}
