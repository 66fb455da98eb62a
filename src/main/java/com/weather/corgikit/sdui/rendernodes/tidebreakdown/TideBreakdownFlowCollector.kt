/*
 * Turns each upstream tide forecast item into a Boolean that says whether the view model could
 * pull tide data from that item's response.
 */
package com.weather.corgikit.sdui.rendernodes.tidebreakdown

import com.weather.corgikit.sdui.viewdata.TidesUpcomingForecastViewData
import kotlinx.coroutines.flow.FlowCollector

class TideBreakdownFlowCollector(
    private val collector: FlowCollector<Boolean>,
    private val viewModel: TideBreakdownViewModel,
) : FlowCollector<TidesUpcomingForecastViewData?> {

    override suspend fun emit(value: TidesUpcomingForecastViewData?) {
        // A null item gives a null response here, which reaches getTideData as null.
        val hasData = viewModel.getTideData(value?.response)
        collector.emit(hasData != null)
    }
}
