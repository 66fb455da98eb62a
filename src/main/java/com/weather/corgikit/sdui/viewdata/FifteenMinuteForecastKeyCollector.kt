package com.weather.corgikit.sdui.viewdata

import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits one possibly null key for every upstream value, so an unchanged key is emitted again
 * downstream. The upstream value itself is ignored.
 */
class FifteenMinuteForecastKeyCollector<T>(
    private val downstream: FlowCollector<Pair<ViewDataInstanceKey, ViewDataProvider.ViewDataKey>?>,
    private val viewDataProvider: ViewDataProvider,
    private val nodeId: String,
    private val resultSet: String,
) : FlowCollector<T> by ({ _ ->
    // The emitted value only triggers a new lookup; the key is resolved from the provider's current module key map.
    downstream.emit(viewDataProvider.findKey(
        viewDataProvider.moduleKeyMap.value,
        FifteenMinuteForecastViewData::class.java,
        ViewDataProvider.NodeId(nodeId),
        resultSet))
})
