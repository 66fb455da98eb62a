/*
 * Turns each value from an upstream flow into a nullable key pair of the kind ViewDataLookup
 * resolves, so the downstream collector receives a fresh key for every upstream emission.
 */
package com.weather.corgikit.sdui.viewdata

import com.weather.corgikit.sdui.viewdata.ViewDataProvider.NodeId
import com.weather.corgikit.sdui.viewdata.ViewDataProvider.ViewDataKey
import kotlinx.coroutines.flow.FlowCollector

/**
 * Wraps a [FlowCollector]: on each catalog update, looks up the key of the [ViewData]
 * for [nodeId] and [resultSet] in the provider's module key map and emits it.
 */
internal class ViewDataEmitter<in T>(
    private val collector: FlowCollector<Pair<ViewDataInstanceKey, ViewDataKey>?>,
    private val provider: ViewDataProvider,
    private val nodeId: String,
    private val resultSet: String,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // The incoming value is not read, and the map snapshot is taken at each call, so every
        // lookup sees the latest map.
        val catalog = provider.moduleKeyMap.value
        collector.emit(
            provider.findKey(
                catalog,
                ViewData::class.java,
                NodeId(nodeId),
                resultSet,
            ),
        )
    }
}
