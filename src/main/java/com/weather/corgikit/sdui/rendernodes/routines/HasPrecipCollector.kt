/*
 * Turns each card UI state into a flag that says whether precipitation content is present, and
 * forwards that flag downstream.
 */
package com.weather.corgikit.sdui.rendernodes.routines

import com.weather.corgikit.sdui.rendernodes.routines.PrecipitationCardViewModel.UiState
import kotlinx.coroutines.flow.FlowCollector

internal class HasPrecipCollector(
    private val downstream: FlowCollector<Boolean>,
    private val viewModel: PrecipitationCardViewModel,
) : FlowCollector<UiState> {
    /**
     * Loading counts as true, so the flag stays on while data is being fetched. Only Success asks
     * the view model to check the data.
     */
    override suspend fun emit(value: UiState) {
        val hasPrecip = when (value) {
            is UiState.Hidden, is UiState.Error -> false
            is UiState.Loading -> true
            is UiState.Success -> viewModel.hasPrecipData(value)
        }
        downstream.emit(hasPrecip)
    }
}
