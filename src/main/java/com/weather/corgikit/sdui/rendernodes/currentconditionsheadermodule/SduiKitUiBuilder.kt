/*
 * Turns primary and secondary header data into a UI value by passing their fields to the view
 * model's getUI.
 */
package com.weather.corgikit.sdui.rendernodes.currentconditionsheadermodule

import com.weather.corgikit.sdui.rendernodes.currentconditionsheadermodule.CurrentConditionsHeaderViewModel.PrimaryData
import com.weather.corgikit.sdui.rendernodes.currentconditionsheadermodule.CurrentConditionsHeaderViewModel.SecondaryData
import com.weather.corgikit.sdui.rendernodes.currentconditionsheadermodule.CurrentConditionsHeaderViewModel.UI
import com.weather.corgikit.sdui.rendernodes.toLoadState

/**
 * Holds only the view model; each call delegates to it and suspends while getUI runs.
 */
internal class SduiKitUiBuilder(
    private val viewModel: CurrentConditionsHeaderViewModel
) {
    // Combines the primary and secondary header data into the UI state
    suspend operator fun invoke(
        primaryData: PrimaryData,
        secondaryData: SecondaryData,
    ): UI {
        with(primaryData) {
            // The nested with scopes let fields of both objects be read unqualified; a name
            // present in both resolves to secondaryData, the inner receiver.
            with(secondaryData) {
                // The current observations state feeds two arguments: its value through
                // valueOrNull and its load state through toLoadState.
                return viewModel.getUI(
                    dailyForecast = dailyForecast,
                    hourlyForecastData = hourlyForecast,
                    currentObservations = currentObservationsState.valueOrNull(),
                    nwsAlert = nwsAlert,
                    headlineAlerts = headlineAlerts,
                    easterEggBackgroundVideoViewData = easterEggBackgroundVideoViewData,
                    loadState = currentObservationsState.toLoadState()
                )
            }
        }
    }
}
