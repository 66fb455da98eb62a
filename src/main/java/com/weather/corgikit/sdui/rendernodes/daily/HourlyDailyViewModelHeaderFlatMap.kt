/*
 * Builds the daily header UI stream by merging the fifteen-day forecast state, current
 * observations and the header's selected index, then passes each combination to the view model's
 * getUIFromSduiKit with no insights data.
 */
package com.weather.corgikit.sdui.rendernodes.daily

import com.weather.corgikit.sdui.viewdata.SduiViewDataRequest
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll

internal class HourlyDailyViewModelHeaderFlatMap(private val viewModel: HourlyDailyViewModel) {
    suspend operator fun invoke(flowCollector: FlowCollector<HourlyDailyViewModel.UI>, arg: Int) {
        val viewDataState =
            viewModel.sduiDataRequester.requestViewDataState(SduiViewDataRequest.FifteenDayDailyForecast)
        val currentObservationsFlow =
            viewModel.sduiDataRequester.requestViewDataFlow(SduiViewDataRequest.CurrentObservations)
        val selectedIndexFlow =
            viewModel.viewDataProvider.read<Int>("com.weather.corgikit.sdui.modules.DailyViewModel.DAILY_HEADER_SELECTED_INDEX")
        // Nothing is emitted until all three sources have produced a value. After that, any change
        // recomputes the UI from the latest values, and emitAll keeps this call suspended while
        // the combined flow runs.
        flowCollector.emitAll(
            combine(
                viewDataState,
                currentObservationsFlow,
                selectedIndexFlow
            ) { viewData, currentObservations, selectedVisibleIndex ->
                viewModel.getUIFromSduiKit(
                    sduiViewData = viewData, 
                    currentObservations = currentObservations,
                    insightsViewData = null,
                    selectedVisibleIndex = selectedVisibleIndex
                )
            }
        )
    }
}
