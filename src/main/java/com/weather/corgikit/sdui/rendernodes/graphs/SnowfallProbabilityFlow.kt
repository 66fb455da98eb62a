/*
 * Each emission of the upstream map flow triggers a fresh lookup of the snowfall view data key for
 * one node and result set. The upstream values are ignored and serve only as a trigger.
 */
package com.weather.corgikit.sdui.rendernodes.graphs

import com.weather.corgikit.sdui.viewdata.ProbabilisticSnowfallForecastViewData
import com.weather.corgikit.sdui.viewdata.ViewDataInstanceKey
import com.weather.corgikit.sdui.viewdata.ViewDataProvider
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SnowfallProbabilityFlow(
    private val flow: Flow<Map<*, *>>,
    private val provider: ViewDataProvider,
    private val nodeId: String,
    private val resultSet: String
) : Flow<Pair<ViewDataInstanceKey, ViewDataProvider.ViewDataKey>?> {
    // Looks the snowfall view data key up again each time the upstream flow emits.
    override suspend fun collect(collector: FlowCollector<Pair<ViewDataInstanceKey, ViewDataProvider.ViewDataKey>?>) {
        // The provider's module key map is read at each emission, so a key reflects what that map
        // holds then, not when collection started.
        flow.collect {
            collector.emit(
                provider.findKey(
                    provider.moduleKeyMap.value,
                    ProbabilisticSnowfallForecastViewData::class.java,
                    ViewDataProvider.NodeId(nodeId),
                    resultSet
                )
            )
        }
    }
}
