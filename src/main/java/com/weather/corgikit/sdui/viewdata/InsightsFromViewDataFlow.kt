/*
 * Each collect starts a new upstream collection and passes every InsightsViewData through
 * InsightsFromViewDataCollector, which emits nullable Insights.
 */
package com.weather.corgikit.sdui.viewdata

import com.weather.b2c.mobile.flagshipdata.data.client.Insights
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class InsightsFromViewDataFlow(
    private val upstream: Flow<InsightsViewData>
) : Flow<Insights?> {
    override suspend fun collect(collector: FlowCollector<Insights?>) {
        upstream.collect(InsightsFromViewDataCollector(collector))
    }
}
