/*
 * Adapts a flow of view-data maps into a flow of health risk level keys by wrapping each
 * downstream collector in a new HealthRiskKeyCollector. The flow is cold: nothing runs until
 * collect is called, and each collection subscribes to the upstream flow afresh.
 */
package com.weather.corgikit.sdui.rendernodes.wellbeing

import com.weather.corgikit.sdui.viewdata.ViewData
import com.weather.corgikit.sdui.viewdata.ViewDataInstanceKey
import com.weather.corgikit.sdui.viewdata.ViewDataProvider
import com.weather.corgikit.sdui.viewdata.ViewDataProvider.ViewDataKey
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** Maps each update of [flow] to the key of the node's health risk view data. */
class HealthRiskKeyFlow(
    private val flow: Flow<Map<ViewDataInstanceKey, Map<ViewDataKey, ViewData>>>,
    private val provider: ViewDataProvider,
    private val nodeId: String,
    private val resultSet: String,
) : Flow<Pair<ViewDataInstanceKey, ViewDataKey>?> {
    override suspend fun collect(collector: FlowCollector<Pair<ViewDataInstanceKey, ViewDataKey>?>) {
        // One key is emitted per upstream map, so repeated or null keys pass through unchanged.
        flow.collect(
            HealthRiskKeyCollector(
                collector,
                provider,
                nodeId,
                resultSet,
            ),
        )
    }
}
