/*
 * Rebuilds the filter pills from a Success state's current observations and the view model's saved
 * pill order, then hands the new pills to the view model. The unit preference is read once, from
 * the first value of the app-state flow, and passed to buildPillData as a unit key.
 */
package com.weather.corgikit.sdui.rendernodes.routines

import com.weather.corgikit.context.AppState
import kotlinx.coroutines.flow.first

internal class RebuildPillDataLambda(
    private val viewModel: RoutineTrendingConditionsViewModel,
    private val success: RoutineTrendingConditionsViewModel.UiState.Success
) {
    suspend operator fun invoke() {
        // Key of the unit system currently selected in the app state
        val appState = viewModel.appStateRepository.flow { state ->
            AppState.UnitSystem.fromPrefsStringId(state.upsxUnitsPreference).key
        }.first()
        // This is null when the Success state has no current observations, and the null is passed
        // on to buildPillData.
        val currentObservationsInstanceData = success.currentObservations?.response
        val instance = viewModel
        val newPills = instance.buildPillData(
            currentPillsOrdered = instance._trendingConditionsAppState.value.pillsOrder,
            cc = currentObservationsInstanceData,
            currentUnitKey = appState
        )
        viewModel.setSDUIPillData(newPills)
    }
}
