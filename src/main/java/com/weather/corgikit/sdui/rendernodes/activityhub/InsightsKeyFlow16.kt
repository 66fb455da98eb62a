/*
 * Wraps an upstream flow of view-data maps as a flow of InsightsViewData key pairs, handing each
 * upstream emission to InsightsKeyCollector16 with the same provider, node id and result set.
 */
package com.weather.corgikit.sdui.rendernodes.activityhub

import com.weather.corgikit.sdui.viewdata.ViewData
import com.weather.corgikit.sdui.viewdata.ViewDataInstanceKey
import com.weather.corgikit.sdui.viewdata.ViewDataProvider
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class InsightsKeyFlow16(
    private val flow: Flow<Map<ViewDataInstanceKey, Map<ViewDataProvider.ViewDataKey, ViewData>>>,
    val viewDataProvider: ViewDataProvider,
    val nodeId: String,
    val resultSet: String,
) : Flow<Pair<ViewDataInstanceKey, ViewDataProvider.ViewDataKey>?> {
    override suspend fun collect(collector: FlowCollector<Pair<ViewDataInstanceKey, ViewDataProvider.ViewDataKey>?>) {
        // Nothing runs until collect is called, and each call starts its own collection of the
        // upstream flow.
        flow.collect(
            InsightsKeyCollector16(
                collector, viewDataProvider, nodeId, resultSet
            )
        )
    }
}
