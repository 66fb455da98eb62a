/*
 * A cold flow from view-data maps to fifteen-day key pairs. Every collect call starts a new
 * upstream collection through a FifteenDayKeyCollector built from this flow's provider, node id
 * and result set.
 */
package com.weather.corgikit.sdui.rendernodes.keyfactors

import com.weather.corgikit.sdui.viewdata.ViewData
import com.weather.corgikit.sdui.viewdata.ViewDataInstanceKey
import com.weather.corgikit.sdui.viewdata.ViewDataProvider
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class FifteenDayKeyFlow(
    private val upstream: Flow<Map<ViewDataInstanceKey, Map<ViewDataProvider.ViewDataKey, ViewData>>>,
    private val provider: ViewDataProvider,
    private val nodeId: String,
    private val resultSet: String
) : Flow<Pair<ViewDataInstanceKey, ViewDataProvider.ViewDataKey>?> {
    override suspend fun collect(collector: FlowCollector<Pair<ViewDataInstanceKey, ViewDataProvider.ViewDataKey>?>) {
        // Each upstream map yields exactly one emission downstream, either a key pair or null, in
        // the same order.
        upstream.collect(
            FifteenDayKeyCollector(
                collector,
                provider,
                nodeId,
                resultSet
            )
        )
    }
}
