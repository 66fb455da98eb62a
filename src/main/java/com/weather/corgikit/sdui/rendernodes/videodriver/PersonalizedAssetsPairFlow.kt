/*
 * Wraps a flow of view-data maps as a cold flow of PersonalizedAssetsViewData key pairs. Each
 * collect call collects the source through its own PersonalizedAssetsPairCollector, which gives
 * one output per upstream map with no deduplication.
 */
package com.weather.corgikit.sdui.rendernodes.videodriver

import com.weather.corgikit.sdui.viewdata.ViewData
import com.weather.corgikit.sdui.viewdata.ViewDataInstanceKey
import com.weather.corgikit.sdui.viewdata.ViewDataProvider
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class PersonalizedAssetsPairFlow(
    private val source: Flow<Map<ViewDataInstanceKey, Map<ViewDataProvider.ViewDataKey, ViewData>>>,
    private val provider: ViewDataProvider,
    private val nodeId: String,
    private val resultSet: String,

    ) : Flow<Pair<ViewDataInstanceKey, ViewDataProvider.ViewDataKey>?> {

    /**
     * Returns once the source completes. Errors thrown by the source or by the key lookup
     * propagate to the collector's caller.
     */
    override suspend fun collect(collector: FlowCollector<Pair<ViewDataInstanceKey, ViewDataProvider.ViewDataKey>?>) =
        source.collect(
            PersonalizedAssetsPairCollector(collector, provider, nodeId, resultSet)
        )
}
