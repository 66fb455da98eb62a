/*
 * For every upstream value, emits the modules of the page's ui joined with those of the value.
 */
package com.weather.corgikit.sdui.hooks

import com.weather.corgikit.sdui.codegen.SduiNodeDefinition
import com.weather.corgikit.sdui.composer.sdui.PageDefinition

import kotlinx.coroutines.flow.FlowCollector

internal class ModulesFlowCollector<T>(
    private val downstream: FlowCollector<List<SduiNodeDefinition>>,
    private val hook: AnalyticsHook,
    private val page: PageDefinition
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Page modules come first, and modules present in both lists appear twice.
        downstream.emit(
            (hook.getModules(page.ui) + hook.getModules(value as SduiNodeDefinition))
        )
    }
}
