/*
 * Turns every upstream emission of view data into a fresh lookup of the video content key for one
 * node and result set, and emits that key or null downstream.
 */
package com.weather.corgikit.sdui.rendernodes

import com.weather.corgikit.sdui.viewdata.ViewData
import com.weather.corgikit.sdui.viewdata.ViewDataInstanceKey
import com.weather.corgikit.sdui.viewdata.ViewDataProvider
import com.weather.corgikit.sdui.viewdata.VideoContentViewData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class OnDataChangedFlow(
    private val flow: Flow<Map<ViewDataInstanceKey, Map<ViewDataProvider.ViewDataKey, ViewData>>>,
    private val provider: ViewDataProvider,
    private val nodeId: String,
    private val resultSet: String
) : Flow<Pair<ViewDataInstanceKey, ViewDataProvider.ViewDataKey>?> {
    override suspend fun collect(collector: FlowCollector<Pair<ViewDataInstanceKey, ViewDataProvider.ViewDataKey>?>) {
        // The emitted map is not consulted; each emission only triggers findKey against the
        // provider's current moduleKeyMap value, so repeated emissions can yield the same key.
        flow.collect { map ->
            collector.emit(
                provider.findKey(
                    provider.moduleKeyMap.value,
                    VideoContentViewData::class.java,
                    ViewDataProvider.NodeId(nodeId),
                    resultSet
                )
            )
        }
    }
}
