/*
 * Looks up each emitted definition's id in the hook's mapping and compares the mapped name with
 * the page's sub-tabs, sending only matching values downstream.
 */
package com.weather.corgikit.sdui.hooks

import com.weather.corgikit.sdui.codegen.SduiNodeDefinition
import com.weather.corgikit.sdui.composer.sdui.PageDefinition
import com.weather.corgikit.sdui.viewdata.ViewDataProvider

import kotlinx.coroutines.flow.FlowCollector

/**
 * Passes on only definitions whose mapped page name is one of the page's sub-tabs.
 */
internal class SubTabFilterCollector<T>(
    private val downstream: FlowCollector<T>,
    private val hook: AnalyticsHook,
    private val page: PageDefinition
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Every emitted value must be a SduiNodeDefinition, or this cast throws.
        val definition = value as SduiNodeDefinition
        // A value is dropped without error when its id is unmapped, the mapped name is null, or
        // getSubTabs returns null.
        hook.mapping[ViewDataProvider.NodeId(definition._id)]
            ?.name
            ?.let { name ->
                hook.getSubTabs(this.page)?.let { subTabs ->
                    if (subTabs.contains(name)) {
                        downstream.emit(value as T)
                    }
                }
            }
    }
}
