/*
 * Fetches the selected trip and destination airport from the view model's travel repository. It
 * then hands them, with the fifteen-day and almanac view data, to the view model's getUiState to
 * build a UiState.
 */
package com.weather.corgikit.sdui.rendernodes.keyfactors

import com.weather.corgikit.sdui.viewdata.AlmanacOneDayViewData
import com.weather.corgikit.sdui.viewdata.FifteenDayAirportWeatherHourlyForecastViewData

internal class KeyFactorsUiStateBuilder(
    private val viewModel: KeyFactorsViewModel
) {
    suspend operator fun invoke(
        fifteenDayViewData: FifteenDayAirportWeatherHourlyForecastViewData?,
        almanacViewData: AlmanacOneDayViewData?
    ): KeyFactorsViewModel.UiState {
        // A null or empty id skips the fetch and passes null. A non-numeric id such as "abc" makes
        // toLong throw NumberFormatException.
        val tripDetails =
            viewModel.selectedTripId?.takeIf { it.isNotEmpty() }
                ?.let { viewModel.travelRepository.fetchTripByID(it.toLong()) }

        val destinationDetails =
            viewModel.selectedAirportId?.takeIf { it.isNotEmpty() }
                ?.let { viewModel.travelRepository.fetchAirportByID(it.toLong()) }

        return viewModel.getUiState(
            tripDetails,
            destinationDetails,
            fifteenDayViewData,
            almanacViewData
        )
    }
}
