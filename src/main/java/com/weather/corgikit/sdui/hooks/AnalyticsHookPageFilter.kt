/*
 * Collector that forwards a node only when the hook's mapping gives its _id a page config name
 * that is listed among the page's sub-tabs.
 */
package com.weather.corgikit.sdui.hooks

import com.weather.corgikit.sdui.codegen.SduiNodeDefinition
import com.weather.corgikit.sdui.composer.sdui.PageDefinition
import com.weather.corgikit.sdui.viewdata.ViewDataProvider

import kotlinx.coroutines.flow.FlowCollector

internal class AnalyticsHookPageFilter(
    private val collector: FlowCollector<SduiNodeDefinition>,
    private val hook: AnalyticsHook,
    private val page: PageDefinition
) : FlowCollector<SduiNodeDefinition> {
    override suspend fun emit(value: SduiNodeDefinition) {
        val pageConfigName = hook.mapping[ViewDataProvider.NodeId(value._id)]?.name

        // A node with no mapping entry, a mapping without a name, or a page for which getSubTabs
        // returns null is dropped.
        if (pageConfigName != null && hook.getSubTabs(page)?.contains(pageConfigName) == true) {
            collector.emit(value)
        }
    }
}
