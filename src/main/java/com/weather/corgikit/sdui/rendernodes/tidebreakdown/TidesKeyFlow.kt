/*
 * Wraps a view data map flow so that collecting it yields upcoming-tides lookup keys instead of
 * maps. TidesKeyCollector does the work for each emission.
 */
package com.weather.corgikit.sdui.rendernodes.tidebreakdown

import com.weather.corgikit.sdui.viewdata.ViewData
import com.weather.corgikit.sdui.viewdata.ViewDataInstanceKey
import com.weather.corgikit.sdui.viewdata.ViewDataProvider
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class TidesKeyFlow(
    private val source: Flow<Map<ViewDataInstanceKey, Map<ViewDataProvider.ViewDataKey, ViewData?>>>,
    private val provider: ViewDataProvider,
    private val nodeId: String,
    private val resultSet: String,
) : Flow<Pair<ViewDataInstanceKey, ViewDataProvider.ViewDataKey>?> {

    /**
     * Each collect starts a fresh collection of the source with a new key collector, so no key
     * lookups happen until this flow is collected.
     */
    override suspend fun collect(collector: FlowCollector<Pair<ViewDataInstanceKey, ViewDataProvider.ViewDataKey>?>) {
        source.collect(
            TidesKeyCollector(
                collector = collector,
                provider = provider,
                nodeId = nodeId,
                resultSet = resultSet
            )
        )
    }

}
