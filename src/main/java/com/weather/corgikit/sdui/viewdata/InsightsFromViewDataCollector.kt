/*
 * Converts each InsightsViewData arriving from upstream into Insights and forwards the result,
 * which may be null, to the downstream collector.
 */
package com.weather.corgikit.sdui.viewdata

import com.weather.b2c.mobile.flagshipdata.data.client.Insights
import kotlinx.coroutines.flow.FlowCollector

class InsightsFromViewDataCollector(
    private val downstream: FlowCollector<Insights?>
) : FlowCollector<InsightsViewData> {
    override suspend fun emit(value: InsightsViewData) {
        val insights = value.toInsights()
        downstream.emit(insights)
    }
}
