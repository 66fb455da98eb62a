/*
 * Maps each snapshot of view data from the upstream flow to the lookup key of the pollen
 * observations data for one node id and result set. A PollenObservationKeyFlowCollector does each
 * lookup and passes the key, which may be null, downstream.
 */
package com.weather.corgikit.sdui.rendernodes.breathing.viewmodel

import com.weather.corgikit.sdui.viewdata.ViewData
import com.weather.corgikit.sdui.viewdata.ViewDataInstanceKey
import com.weather.corgikit.sdui.viewdata.ViewDataProvider
import com.weather.corgikit.sdui.viewdata.ViewDataProvider.ViewDataKey

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PollenObservationKeyFlow(
    private val flow: Flow<Map<ViewDataInstanceKey, Map<ViewDataKey, ViewData>>>,
    private val provider: ViewDataProvider,
    private val nodeId: String,
    private val resultSet: String

): Flow<Pair<ViewDataInstanceKey, ViewDataKey>?> {

    /**
     * Every call to collect starts a new collection of the upstream flow. It returns only when the
     * upstream flow completes or fails.
     */
    override suspend fun collect(collector: FlowCollector<Pair<ViewDataInstanceKey, ViewDataKey>?>) {
        flow.collect(
            PollenObservationKeyFlowCollector(
                collector,
                provider,
                nodeId,
                resultSet
            )
        )
    }
}
