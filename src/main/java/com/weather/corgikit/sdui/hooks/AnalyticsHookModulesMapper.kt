/*
 * Collector that replaces each incoming node with one list, the modules from the page's ui
 * followed by the modules from that node, and emits it downstream.
 */
package com.weather.corgikit.sdui.hooks

import com.weather.corgikit.sdui.codegen.SduiNodeDefinition
import com.weather.corgikit.sdui.composer.sdui.PageDefinition

import kotlinx.coroutines.flow.FlowCollector

internal class AnalyticsHookModulesMapper(
    private val collector: FlowCollector<List<SduiNodeDefinition>>,
    private val hook: AnalyticsHook,
    private val page: PageDefinition
) : FlowCollector<SduiNodeDefinition> {
    override suspend fun emit(value: SduiNodeDefinition) {
        val modules = hook.getModules(page.ui) + hook.getModules(value)
        collector.emit(modules)
    }
}
