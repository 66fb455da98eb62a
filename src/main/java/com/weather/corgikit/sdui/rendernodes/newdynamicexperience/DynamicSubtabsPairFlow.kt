/*
 * Wraps any source flow so that each of its emissions is replaced by the DynamicSubtabsViewData
 * key pair. Each collect call collects the source again through a new DynamicSubtabsPairCollector
 * that feeds the given collector, so collectors never share a subscription.
 */
package com.weather.corgikit.sdui.rendernodes.newdynamicexperience

import com.weather.corgikit.sdui.viewdata.ViewDataInstanceKey
import com.weather.corgikit.sdui.viewdata.ViewDataProvider
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class DynamicSubtabsPairFlow(
    private val source: Flow<*>,
    private val provider: ViewDataProvider,
    private val nodeId: String,
    private val resultSet: String
) : Flow<Pair<ViewDataInstanceKey, ViewDataProvider.ViewDataKey>?> {
    override suspend fun collect(
        collector: FlowCollector<Pair<ViewDataInstanceKey, ViewDataProvider.ViewDataKey>?>
    ) {
        source.collect(
            DynamicSubtabsPairCollector(
                collector, provider, nodeId, resultSet
            )
        )
    }
}
