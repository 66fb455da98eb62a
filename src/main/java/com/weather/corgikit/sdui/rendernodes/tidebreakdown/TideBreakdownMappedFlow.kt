/*
 * Wraps a flow of tide forecast items as a Flow<Boolean>, emitting true or false for each upstream
 * item. Collection is cold: nothing runs until collect is called, and each collect call collects
 * the upstream again.
 */
package com.weather.corgikit.sdui.rendernodes.tidebreakdown

import com.weather.corgikit.sdui.viewdata.TidesUpcomingForecastViewData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class TideBreakdownMappedFlow(
    private val upstream: Flow<TidesUpcomingForecastViewData?>,
    private val viewModel: TideBreakdownViewModel
) : Flow<Boolean> {

    override suspend fun collect(collector: FlowCollector<Boolean>) {
        // A new one-off collector is built for every upstream item and forwards its result to the
        // downstream collector.
        upstream.collect{
            TideBreakdownFlowCollector(
                collector = collector,
                viewModel = viewModel
            ).emit(it)
        }
    }
}
