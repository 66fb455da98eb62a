/*
 * Runs one load of the precipitation card. It publishes Loading, starts four view-data fetches at
 * once in the caller's scope and waits for all of them. It then reads the unit system once from
 * the app state and stores the state that the view model builds. A fetch that fails becomes null
 * instead of failing the load. Only exceptions from outside those fetches lead to logging and an
 * Error state, such as from building the parameters, reading the unit system or building the
 * state.
 */
package com.weather.corgikit.sdui.rendernodes.routines

import com.weather.corgikit.context.AppState
import com.weather.corgikit.context.ViewDataParam
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.sdui.rendernodes.routines.PrecipitationCardViewModel.UiState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first

/**
 * `dataChanged` handler. Fetches the precip chart, hourly forecast, fifteen-minute forecast and insights
 * view data in parallel, reads the unit system from [AppState] and publishes the built state.
 */
internal class DataChangedLoader(
    private val viewModel: PrecipitationCardViewModel,
    private val data: PrecipitationCardViewModelData,
) {

    suspend operator fun invoke(scope: CoroutineScope) {
        // Loading is set before any work starts, so observers see it for the whole time the
        // fetches run.
        viewModel._uiState.value = UiState.Loading
        try {
            val baseParams = viewModel.buildBaseParams(data)
            // Adding to a map creates a new map, so the hourly and insights parameters extend the
            // shared base parameters without changing them.
            val hourlyParams = baseParams + (ViewDataParam.MaxHours to true)
            val insightParams = baseParams + mapOf(
                ViewDataParam.InsightType to "all",
                ViewDataParam.Par to "twc",
            )

            // Each fetch catches its own failure inside a Result, so a repository that throws
            // completes its async normally and does not cancel the sibling fetches.
            val precipDeferred = scope.async {
                viewModel.runCatching { precipChartRepository.fetch(baseParams) }
            }
            val hourlyDeferred = scope.async {
                viewModel.runCatching { hourlyForecastRepository.fetch(hourlyParams) }
            }
            val fifteenMinDeferred = scope.async {
                viewModel.runCatching { fifteenMinuteForecastRepository.fetch(baseParams) }
            }
            val insightsDeferred = scope.async {
                viewModel.runCatching { insightsRepository.fetch(insightParams) }
            }

            // The awaits run in order but still wait for all four fetches. getOrNull passes a
            // failed fetch to buildState as null.
            val precipResult = precipDeferred.await().getOrNull()
            val hourlyResult = hourlyDeferred.await().getOrNull()
            val fifteenMinResult = fifteenMinDeferred.await().getOrNull()
            val insightsResult = insightsDeferred.await().getOrNull()

            // first() takes the current unit system from the app state flow and then stops
            // collecting.
            val unitSystem = viewModel.appStateRepository.flow(readUnitSystem).first()

            viewModel._uiState.value =
                viewModel.buildState(
                    data = data,
                    precip = precipResult,
                    hourly = hourlyResult,
                    fifteenMin = fifteenMinResult,
                    insights = insightsResult,
                    unitSystem = unitSystem,
                )
        } catch (e: Exception) {
            val logger = viewModel.logger
            val routines = LoggingMetaTags.routines
            // The error message is built only if at least one adapter's filter accepts an error
            // for this tag. Each adapter whose filter accepts it then receives the message.
            if (logger.adapters.any { it.filter.e("PrecipitationCardVM", routines) }) {
                val message = "Error fetching viewdata: ${e.message}"
                for (adapter in logger.adapters) {
                    if (adapter.filter.e("PrecipitationCardVM", routines)) {
                        adapter.e("PrecipitationCardVM", routines.distinct(), null, message)
                    }
                }
            }
            // If the exception has no message, a fixed text is used so that Error always carries a
            // string.
            viewModel._uiState.value = UiState.Error(e.message ?: "Unknown error")
        }
    }

    private companion object {
        /**
         * Turns the stored units preference id into a UnitSystem.
         */
        val readUnitSystem: (AppState) -> AppState.UnitSystem = { appState ->
            AppState.UnitSystem.fromPrefsStringId(appState.upsxUnitsPreference)
        }
    }
}
