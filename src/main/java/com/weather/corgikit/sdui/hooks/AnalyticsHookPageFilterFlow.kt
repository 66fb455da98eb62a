/*
 * Flow adapter that, on each collect, subscribes to the source through an AnalyticsHookPageFilter,
 * so downstream collectors see only nodes that belong to the page's sub-tabs.
 */
package com.weather.corgikit.sdui.hooks

import com.weather.corgikit.sdui.codegen.SduiNodeDefinition
import com.weather.corgikit.sdui.composer.sdui.PageDefinition

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class AnalyticsHookPageFilterFlow(
    private val flow: Flow<SduiNodeDefinition>,
    private val hook: AnalyticsHook,
    private val page: PageDefinition
) : Flow<SduiNodeDefinition> {
    override suspend fun collect(collector: FlowCollector<SduiNodeDefinition>) {
        flow.collect(AnalyticsHookPageFilter(collector, hook, page))
    }
}
