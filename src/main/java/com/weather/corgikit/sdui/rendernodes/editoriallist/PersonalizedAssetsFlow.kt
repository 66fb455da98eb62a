/*
 * Re-emits, on each source map emission, the provider's key for personalized assets view data of
 * one node and result set; the map contents are unused and only trigger the search.
 */
package com.weather.corgikit.sdui.rendernodes.editoriallist

import com.weather.corgikit.sdui.viewdata.PersonalizedAssetsViewData
import com.weather.corgikit.sdui.viewdata.ViewData
import com.weather.corgikit.sdui.viewdata.ViewDataInstanceKey
import com.weather.corgikit.sdui.viewdata.ViewDataProvider
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class PersonalizedAssetsFlow(
    private val source: Flow<Map<ViewDataInstanceKey, Map<ViewDataProvider.ViewDataKey, ViewData>>>,
    private val provider: ViewDataProvider,
    private val nodeId: String,
    private val resultSet: String,
) : Flow<Pair<ViewDataInstanceKey, ViewDataProvider.ViewDataKey>?> {
    override suspend fun collect(
        collector: FlowCollector<Pair<ViewDataInstanceKey, ViewDataProvider.ViewDataKey>?>,
    ) = source.collect {
        // Reads the current module key map each time, so keys follow its changes.
        val key = provider.findKey(
            provider.moduleKeyMap.value,
            PersonalizedAssetsViewData::class.java,
            ViewDataProvider.NodeId(nodeId),
            resultSet,
        )
        // Emits once per source value, even when the key repeats.
        collector.emit(key)
    }
}
