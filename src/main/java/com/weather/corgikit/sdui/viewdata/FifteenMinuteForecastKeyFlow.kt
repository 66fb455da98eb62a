/*
 * Turns any source flow into a flow of fifteen-minute forecast keys, doing a fresh key lookup for
 * the given node and result set on every source emission.
 */
package com.weather.corgikit.sdui.viewdata

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * nodeId and resultSet stay fixed and are handed unchanged to each new collector.
 */
class FifteenMinuteForecastKeyFlow(
    private val sourceFlow: Flow<Any?>,
    private val viewDataProvider: ViewDataProvider,
    private val nodeId: String,
    private val resultSet: String,
) :
    Flow<Pair<ViewDataInstanceKey, ViewDataProvider.ViewDataKey>?> by ({ collector ->
        sourceFlow.collect(FifteenMinuteForecastKeyCollector(
            collector,
            viewDataProvider,
            nodeId,
            resultSet))
    })
