package com.weather.corgikit.sdui.viewdata

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** This is the [Flow] composed of the given [upstream] [Flow] and the step
 * mapping each upstream emission to the [ViewDataInstanceKey] and [ViewDataProvider.ViewDataKey]
 * of a [SevereAlertsViewData] [ViewData] subtype.
 *
 * @see [SevereAlertsViewData]
 * @see [ViewData]
 * @see [ViewDataInstanceKey]
 */
internal class SevereAlertsFlowAlt(
    private val upstream: Flow<Map<ViewDataInstanceKey, Map<ViewDataProvider.ViewDataKey, ViewData>>>,
    private val provider: ViewDataProvider,
    private val nodeId: String,
    private val resultSet: String
) : Flow<Pair<ViewDataInstanceKey, ViewDataProvider.ViewDataKey>?> {
    /**
     * Each collection wraps the given collector in a new Collector, so upstream runs once per
     * collector and every upstream map produces exactly one key emission.
     */
    override suspend fun collect(collector: FlowCollector<Pair<ViewDataInstanceKey, ViewDataProvider.ViewDataKey>?>) =
        upstream.collect(Collector(collector, provider, nodeId, resultSet))

    private class Collector(
        private val downstream: FlowCollector<Pair<ViewDataInstanceKey, ViewDataProvider.ViewDataKey>?>,
        private val provider: ViewDataProvider,
        private val nodeId: String,
        private val resultSet: String
    ) : FlowCollector<Map<ViewDataInstanceKey, Map<ViewDataProvider.ViewDataKey, ViewData>>> {
        // The key map is read when each emission arrives, so the lookup sees its value at that
        // moment; a null result is passed downstream as is.
        override suspend fun emit(value: Map<ViewDataInstanceKey, Map<ViewDataProvider.ViewDataKey, ViewData>>) {
            // The emitted map is not read; each emission triggers a fresh key lookup.
            provider.findKey(
                provider.moduleKeyMap.value,
                SevereAlertsViewData::class.java,
                ViewDataProvider.NodeId(nodeId),
                resultSet
            ).let { downstream.emit(it) }
        }
    }
}
