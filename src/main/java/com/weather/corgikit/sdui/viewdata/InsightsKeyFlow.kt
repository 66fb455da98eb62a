/*
 * Does the same for insights: each upstream value makes InsightsKeyCollector look up the
 * InsightsViewData key for this node and result set, and that key is emitted downstream.
 */
package com.weather.corgikit.sdui.viewdata

import com.weather.corgikit.sdui.viewdata.ViewDataProvider.ViewDataKey
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class InsightsKeyFlow(
    private val flow: Flow<Any?>,
    private val viewDataProvider: ViewDataProvider,
    private val nodeId: String,
    private val resultSet: String
) : Flow<Pair<ViewDataInstanceKey, ViewDataKey>?> {
    override suspend fun collect(collector: FlowCollector<Pair<ViewDataInstanceKey, ViewDataKey>?>) {
        // The upstream values themselves are discarded, and the module key map is read again at
        // every emission.
        flow.collect(
            InsightsKeyCollector(
                collector = collector,
                viewDataProvider = viewDataProvider,
                nodeId = nodeId,
                resultSet = resultSet
            )
        )
    }
}
