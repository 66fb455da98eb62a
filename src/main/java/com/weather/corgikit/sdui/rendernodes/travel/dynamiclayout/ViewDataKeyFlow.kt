/*
 * Wraps any source flow so that each emission becomes a lookup of this node's
 * DynamicSubtabsViewData key, which may be null.
 */
package com.weather.corgikit.sdui.rendernodes.travel.dynamiclayout

import com.weather.corgikit.sdui.viewdata.ViewDataInstanceKey
import com.weather.corgikit.sdui.viewdata.ViewDataProvider
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlin.Pair

internal class ViewDataKeyFlow(
    private val source: Flow<*>,
    private val provider: ViewDataProvider,
    private val nodeId: String,
    private val resultSet: String,
) : Flow<Pair<ViewDataInstanceKey, ViewDataProvider.ViewDataKey>?> {
    /**
     * Every collect builds a new ViewDataKeyCollector with the same provider, nodeId and
     * resultSet, and forwards its results to the caller.
     */
    override suspend fun collect(collector: FlowCollector<Pair<ViewDataInstanceKey, ViewDataProvider.ViewDataKey>?>) {
        source
            .collect(ViewDataKeyCollector(collector, provider, nodeId, resultSet))
    }
}
