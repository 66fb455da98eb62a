/*
 * Produces the same kind of UI stream as the header variant, but also feeds in insights data
 * observed under the id of the supplied HourlyDailyViewModelData. Four sources are combined and
 * each combination is rendered through getUIFromSduiKit, so a change in any one of them yields a
 * fresh UI.
 */
package com.weather.corgikit.sdui.rendernodes.daily

import com.weather.corgikit.sdui.viewdata.InsightsViewData
import com.weather.corgikit.sdui.viewdata.SduiViewDataRequest
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll

internal class HourlyDailyViewModelInsightsFlatMap(
    private val viewModel: HourlyDailyViewModel,
    private val currentData: HourlyDailyViewModelData
) {
    suspend operator fun invoke(flowCollector: FlowCollector<HourlyDailyViewModel.UI?>, arg: Int) {
        val viewDataState =
            viewModel.sduiDataRequester.requestViewDataState(SduiViewDataRequest.FifteenDayDailyForecast)
        // Consecutive equal insights values are dropped, so an identical repeated value does not
        // trigger another UI rebuild.
        val flow: Flow<InsightsViewData?> =
            viewModel.viewDataProvider.observeViewDataOf<InsightsViewData>(currentData.id)
                .distinctUntilChanged()
        val currentObservationsFlow =
            viewModel.sduiDataRequester.requestViewDataFlow(SduiViewDataRequest.CurrentObservations)
        // Uses the same key as the header stream, so both streams react to the same selected
        // index.
        val selectedIndexFlow =
            viewModel.viewDataProvider.read<Int>("com.weather.corgikit.sdui.modules.DailyViewModel.DAILY_HEADER_SELECTED_INDEX")
        // No UI is emitted until every one of the four sources has produced at least one value.
        flowCollector.emitAll(
            combine(
                viewDataState,
                flow,
                currentObservationsFlow,
                selectedIndexFlow
            ) { viewData, insightsViewData, currentObservations, selectedVisibleIndex ->
                viewModel.getUIFromSduiKit(
                    sduiViewData = viewData, 
                    currentObservations = currentObservations,
                    insightsViewData = insightsViewData,
                    selectedVisibleIndex = selectedVisibleIndex
                )
            }
        )
    }
}
