/*
 * Turns a flow of nodes into a flow of module lists: each collect subscribes to the source through
 * a mapper that emits, per node, the page's modules followed by that node's modules.
 */
package com.weather.corgikit.sdui.hooks

import com.weather.corgikit.sdui.codegen.SduiNodeDefinition
import com.weather.corgikit.sdui.composer.sdui.PageDefinition

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class AnalyticsHookModulesFlow(
    private val flow: Flow<SduiNodeDefinition>,
    private val hook: AnalyticsHook,
    private val page: PageDefinition
) : Flow<List<SduiNodeDefinition>> {

    override suspend fun collect(collector: FlowCollector<List<SduiNodeDefinition>>) {
        flow.collect(AnalyticsHookModulesMapper(collector, hook, page))
    }
}
