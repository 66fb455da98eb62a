/*
 * Wraps an upstream flow of node definitions so that each collection sends every item through a
 * SubTabFilterCollector bound to this hook and page.
 */
package com.weather.corgikit.sdui.hooks

import com.weather.corgikit.sdui.codegen.SduiNodeDefinition
import com.weather.corgikit.sdui.composer.sdui.PageDefinition

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class SubTabFilterFlow(
    private val upstream: Flow<SduiNodeDefinition>,
    private val hook: AnalyticsHook,
    private val page: PageDefinition
) : Flow<SduiNodeDefinition> {
    override suspend fun collect(collector: FlowCollector<SduiNodeDefinition>) {
        // A fresh collector is built on every collect call, so collections share no state.
        upstream.collect(SubTabFilterCollector(collector, hook, page))
    }
}
