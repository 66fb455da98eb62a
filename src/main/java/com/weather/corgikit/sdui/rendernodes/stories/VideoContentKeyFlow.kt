/*
 * Uses each emission of an upstream flow of any type only as a trigger to look up the
 * VideoContentViewData key pair for one node and result set. The emitted values themselves are
 * ignored. Each collector collects the upstream again, and findKey's nullable result is passed
 * downstream unchanged.
 */
package com.weather.corgikit.sdui.rendernodes.stories

import com.weather.corgikit.sdui.viewdata.VideoContentViewData
import com.weather.corgikit.sdui.viewdata.ViewDataInstanceKey
import com.weather.corgikit.sdui.viewdata.ViewDataProvider
import com.weather.corgikit.sdui.viewdata.ViewDataProvider.NodeId
import com.weather.corgikit.sdui.viewdata.ViewDataProvider.ViewDataKey

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class VideoContentKeyFlow(
    private val flow: Flow<*>,
    private val provider: ViewDataProvider,
    private val nodeId: String,
    private val resultSet: String,
) : Flow<Pair<ViewDataInstanceKey, ViewDataKey>?> {
    override suspend fun collect(
        collector: FlowCollector<Pair<ViewDataInstanceKey, ViewDataKey>?>
    ) {
        // Every upstream emission resolves the key again against the current module key map
        flow.collect {
            // The map is read at each emission rather than once at construction, so later updates
            // to it change the key that is found.
            val keys = provider.moduleKeyMap.value
            collector.emit(
                provider.findKey(
                    keys,
                    VideoContentViewData::class.java,
                    NodeId(nodeId),
                    resultSet
                )
            )
        }
    }
}
