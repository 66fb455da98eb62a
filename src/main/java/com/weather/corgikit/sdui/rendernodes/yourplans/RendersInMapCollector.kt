/*
 * Turns a stream of YourPlansViewModel.UiState values into booleans telling whether the plans
 * module renders in its placement.
 */
package com.weather.corgikit.sdui.rendernodes.yourplans

import kotlinx.coroutines.flow.FlowCollector

class RendersInMapCollector<T>(
    private val collector: FlowCollector<Boolean>,
    private val viewModel: YourPlansViewModel
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // A value that is not a UiState makes this cast throw.
        val uiState = value as YourPlansViewModel.UiState
        // Loading, Collapsed and every Error emit false; Success and Empty let rendersIn decide
        // for their active placement.
        if (uiState == YourPlansViewModel.UiState.Loading ||
            uiState == YourPlansViewModel.UiState.Collapsed ||
            uiState is YourPlansViewModel.UiState.Error
        )
            collector.emit(false).also { return }

        when (uiState) {
            is YourPlansViewModel.UiState.Success ->
                collector.emit(viewModel.rendersIn(uiState.activePlacement))
            is YourPlansViewModel.UiState.Empty ->
                collector.emit(viewModel.rendersIn(uiState.activePlacement))
            else -> throw NoWhenBranchMatchedException()
        }
    }
}
