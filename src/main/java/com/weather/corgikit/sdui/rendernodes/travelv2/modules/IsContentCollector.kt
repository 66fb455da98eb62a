/*
 * Maps each emitted UI state to true when it is the Content state, otherwise false, and forwards
 * that Boolean downstream.
 */
package com.weather.corgikit.sdui.rendernodes.travelv2.modules

import kotlinx.coroutines.flow.FlowCollector

internal class IsContentCollector(
    private val downstream: FlowCollector<Boolean>,
) : FlowCollector<TravelChicletsViewModel.UiState> {
    override suspend fun emit(value: TravelChicletsViewModel.UiState) =
        downstream.emit(value is TravelChicletsViewModel.UiState.Content)
}
