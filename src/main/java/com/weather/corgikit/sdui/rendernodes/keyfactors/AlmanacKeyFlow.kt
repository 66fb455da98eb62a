/*
 * A cold flow that turns a stream of view-data maps into a stream of almanac key pairs. Each
 * collect call subscribes to upstream again and wraps the downstream collector in an
 * AlmanacKeyCollector with the same provider, node id and result set.
 */
package com.weather.corgikit.sdui.rendernodes.keyfactors

import com.weather.corgikit.sdui.viewdata.ViewData
import com.weather.corgikit.sdui.viewdata.ViewDataInstanceKey
import com.weather.corgikit.sdui.viewdata.ViewDataProvider
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class AlmanacKeyFlow(
    private val upstream: Flow<Map<ViewDataInstanceKey, Map<ViewDataProvider.ViewDataKey, ViewData>>>,
    private val provider: ViewDataProvider,
    private val nodeId: String,
    private val resultSet: String
) : Flow<Pair<ViewDataInstanceKey, ViewDataProvider.ViewDataKey>?> {
    override suspend fun collect(collector: FlowCollector<Pair<ViewDataInstanceKey, ViewDataProvider.ViewDataKey>?>) {
        // Mapping is one to one: for each upstream map the downstream collector gets exactly one
        // key pair or null, in upstream order.
        upstream.collect(
            AlmanacKeyCollector(
                collector,
                provider,
                nodeId,
                resultSet
            )
        )
    }
}
