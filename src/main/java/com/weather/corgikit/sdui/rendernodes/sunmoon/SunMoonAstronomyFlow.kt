/*
 * Adapts a flow of view-data maps, keyed first by instance and then by view-data key, into a flow
 * of instance-key pairs for the sun-and-moon node.
 */
package com.weather.corgikit.sdui.rendernodes.sunmoon

import com.weather.corgikit.sdui.viewdata.ViewData
import com.weather.corgikit.sdui.viewdata.ViewDataInstanceKey
import com.weather.corgikit.sdui.viewdata.ViewDataProvider
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SunMoonAstronomyFlow(
    private val upstream: Flow<Map<ViewDataInstanceKey, Map<ViewDataProvider.ViewDataKey, ViewData>>>,
    private val provider: ViewDataProvider,
    private val nodeId: String,
    private val resultSet: String
) : Flow<Pair<ViewDataInstanceKey, ViewDataProvider.ViewDataKey?>> {

    override suspend fun collect(collector: FlowCollector<Pair<ViewDataInstanceKey, ViewDataProvider.ViewDataKey?>>) {

        // The flow is cold: every collect call subscribes upstream anew through its own
        // SunMoonAstronomyCollector, built from the same provider, node id and result set.
        upstream.collect(
            SunMoonAstronomyCollector(collector, provider, nodeId, resultSet)
        )
    }
}
