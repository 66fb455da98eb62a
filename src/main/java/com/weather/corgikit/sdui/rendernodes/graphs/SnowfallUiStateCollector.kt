/*
 * Collects snowfall view data and publishes a new UI state built from it together with the current
 * real-time notification toggle.
 */
package com.weather.corgikit.sdui.rendernodes.graphs

import com.weather.corgikit.sdui.viewdata.ProbabilisticSnowfallForecastViewData
import kotlinx.coroutines.flow.FlowCollector

internal class SnowfallUiStateCollector(
    private val viewModel: SnowfallProbabilityViewModel
) : FlowCollector<ProbabilisticSnowfallForecastViewData?> {
    override suspend fun emit(snowfallViewData: ProbabilisticSnowfallForecastViewData?) {
        // This value is read again on each emission rather than cached once.
        val notificationsState = viewModel.isRealTimeNotificationToggleOn()
        viewModel._uiState.value = viewModel.getUiState(
            notificationsState,
            snowfallViewData,
        )
    }
}
