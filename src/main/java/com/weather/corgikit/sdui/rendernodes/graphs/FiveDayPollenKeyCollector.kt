/*
 * Turns each map emitted upstream into one downstream emission: the key of the five day pollen
 * index view data that provider.findKey resolves for this node id and result set, searched in the
 * provider's current module key map.
 */
package com.weather.corgikit.sdui.rendernodes.graphs

import com.weather.corgikit.sdui.viewdata.FiveDayPollenIndexViewData
import com.weather.corgikit.sdui.viewdata.ViewData
import com.weather.corgikit.sdui.viewdata.ViewDataInstanceKey
import com.weather.corgikit.sdui.viewdata.ViewDataProvider
import kotlinx.coroutines.flow.FlowCollector

/**
 * On every upstream map, emits the key of the [FiveDayPollenIndexViewData] for the node and result set.
 */
class FiveDayPollenKeyCollector<T>(
    private val downstream: FlowCollector<Pair<ViewDataInstanceKey, ViewDataProvider.ViewDataKey>?>,
    private val provider: ViewDataProvider,
    private val nodeId: String,
    private val resultSet: String
) : FlowCollector<T> {

    /**
     * Generics are erased, so this cast checks only that the value is a Map. A value that is not a
     * Map throws ClassCastException.
     */
    override suspend fun emit(value: T) = with (value as Map<ViewDataInstanceKey, Map<ViewDataProvider.ViewDataKey, ViewData>>){

        // moduleKeyMap.value is read anew on every emit, so each key reflects the provider's state
        // when that upstream map arrives.
        downstream.emit (

            provider.findKey(
                provider.moduleKeyMap.value,
                FiveDayPollenIndexViewData::class.java,
                ViewDataProvider.NodeId(nodeId),
                resultSet
            )

        )

    }
}
