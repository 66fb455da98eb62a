/*
 * Turns each upstream node definition into one list of the page's ui modules followed by that
 * definition's modules.
 */
package com.weather.corgikit.sdui.hooks

import com.weather.corgikit.sdui.codegen.SduiNodeDefinition
import com.weather.corgikit.sdui.composer.sdui.PageDefinition

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ModulesFlow(
    private val upstream: Flow<SduiNodeDefinition>,
    private val hook: AnalyticsHook,
    private val page: PageDefinition
) : Flow<List<SduiNodeDefinition>> {
    override suspend fun collect(collector: FlowCollector<List<SduiNodeDefinition>>) {
        // One ModulesFlowCollector is made per collection, and each upstream item yields exactly
        // one list.
        upstream.collect(ModulesFlowCollector(collector, hook, page))
    }
}
