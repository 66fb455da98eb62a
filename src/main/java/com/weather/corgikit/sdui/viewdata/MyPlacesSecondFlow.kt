/*
 * Each collection runs the upstream flow through MyPlacesSecondCollector, which turns every
 * upstream item into a key lookup for MyPlacesViewDataViewData at the given nodeId and resultSet.
 */
package com.weather.corgikit.sdui.viewdata

import com.weather.corgikit.sdui.viewdata.ViewDataProvider.ViewDataKey
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class MyPlacesSecondFlow<T>(
    private val upstream: Flow<T>,
    private val provider: ViewDataProvider,
    private val nodeId: String,
    private val resultSet: String
) : Flow<Pair<ViewDataInstanceKey, ViewDataKey>?> {
    override suspend fun collect(collector: FlowCollector<Pair<ViewDataInstanceKey, ViewDataKey>?>) {
        upstream.collect(MyPlacesSecondCollector(collector, provider, nodeId, resultSet))
    }
}
