package com.weather.corgikit.sdui.rendernodes.travelv2.entity

import com.weather.upsx.model.Trip

/** Computes the UI state for each trip-list emission and stores it in [TripDetailViewModel._uiState]. */
internal class OnDataChangedUiStateCollector(
  private val viewModel: TripDetailViewModel,
  private val data: TripDetailViewModelData,
) {
  suspend fun emitUiState(list: List<Trip>?) {
    // A null list, as emitted after a failure, renders the same as having no saved trips.
    val saved = list ?: emptyList()
    val unsaved = viewModel.unsavedDates(data)
    viewModel._uiState.value = viewModel.toUiState(saved, data, unsaved)
  }
}
