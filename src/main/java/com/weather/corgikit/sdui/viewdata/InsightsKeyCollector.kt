package com.weather.corgikit.sdui.viewdata

import com.weather.corgikit.sdui.viewdata.ViewDataProvider.ViewDataKey
import kotlinx.coroutines.flow.FlowCollector

// Emits the view data key of the insights for this node on every upstream value.
class InsightsKeyCollector(
    private val collector: FlowCollector<Pair<ViewDataInstanceKey, ViewDataKey>?>,
    private val viewDataProvider: ViewDataProvider,
    private val nodeId: String,
    private val resultSet: String
) : FlowCollector<Any?> {
    /**
     * The upstream value only triggers the lookup. Each emit reads moduleKeyMap's current value,
     * and findKey's result is forwarded even when it is null.
     */
    override suspend fun emit(value: Any?) {
        collector.emit(
            viewDataProvider.findKey(
                viewDataProvider.moduleKeyMap.value,
                InsightsViewData::class.java,
                ViewDataProvider.NodeId(nodeId),
                resultSet
            )
        )
    }
}
