/*
 * Emits, for each upstream value, the key pair that locates headline alerts view data, by passing
 * upstream to a HeadlineAlertsKeyCollector that queries the provider's current module key map.
 */
package com.weather.corgikit.sdui.viewdata

import com.weather.corgikit.sdui.viewdata.ViewDataProvider.ViewDataKey

import kotlin.Pair

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class HeadlineAlertsKeyFlow(
    private val upstream: Flow<Any?>,
    private val provider: ViewDataProvider,
    private val nodeId: String,
    private val resultSet: String
) : Flow<Pair<ViewDataInstanceKey, ViewDataKey>?> {
    override suspend fun collect(collector: FlowCollector<Pair<ViewDataInstanceKey, ViewDataKey>?>) {
        upstream.collect(HeadlineAlertsKeyCollector(collector, provider, nodeId, resultSet))
    }
}
