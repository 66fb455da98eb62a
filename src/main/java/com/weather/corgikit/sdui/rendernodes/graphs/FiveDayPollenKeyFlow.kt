/*
 * Wraps an upstream flow of view data maps so that collecting it yields the five day pollen index
 * key for one node and result set, one key for each upstream map.
 */
package com.weather.corgikit.sdui.rendernodes.graphs

import com.weather.corgikit.sdui.viewdata.ViewData
import com.weather.corgikit.sdui.viewdata.ViewDataInstanceKey
import com.weather.corgikit.sdui.viewdata.ViewDataProvider
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Cold flow: nothing runs until collect is called.
 */
class FiveDayPollenKeyFlow(
    private val upstream:  Flow<Map<ViewDataInstanceKey, Map<ViewDataProvider.ViewDataKey, ViewData>>>,
    private val provider: ViewDataProvider,
    private val nodeId: String,
    private val resultSet: String
) : Flow<Pair<ViewDataInstanceKey, ViewDataProvider.ViewDataKey>?> {

    override suspend fun collect(collector: FlowCollector<Pair<ViewDataInstanceKey, ViewDataProvider.ViewDataKey>?>) {
        // Each collect call starts its own upstream collection through a new key collector,
        // running in the caller's coroutine. An exception from the downstream collector propagates
        // out through this call.
        upstream.collect(
            FiveDayPollenKeyCollector(
                collector,
                provider,
                nodeId,
                resultSet
            )
        )
    }
}
