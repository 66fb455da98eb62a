package com.weather.corgikit.sdui.viewdata

import com.weather.corgikit.sdui.viewdata.ViewDataProvider.ViewDataKey
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Internal Flow that, for each Map<Module,Map<ViewDataKey,ViewData>>> emitted upstream, emits the
 * ViewDataKey found by id and by data type.
 */
internal class EasterEggBackgroundVideoKeyFlow(
    private val sourceFlow: Flow<Map<ViewDataInstanceKey, Map<ViewDataKey, ViewData>>>,
    private val provider: ViewDataProvider,
    private val nodeId: String,
    private val resultSet: String,
) : Flow<Pair<ViewDataInstanceKey, ViewDataKey>?> {
    /**
     * Each collect call wraps the downstream collector in a new EasterEggBackgroundVideoCollector,
     * so every collection does its own key lookup for each upstream map.
     */
    override suspend fun collect(collector: FlowCollector<Pair<ViewDataInstanceKey, ViewDataKey>?>) =
        sourceFlow.collect(
            EasterEggBackgroundVideoCollector(
                collector, provider,
                nodeId, resultSet
            )
        )
}
