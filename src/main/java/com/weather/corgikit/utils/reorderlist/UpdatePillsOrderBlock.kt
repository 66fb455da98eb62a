/*
 * Converts a reordered list of translation keys back into pill ids and stores them as the screen
 * state's pillsOrder, then logs the new state.
 */
package com.weather.corgikit.utils.reorderlist

import com.weather.corgikit.logging.LoggingMetaTags
import kotlinx.coroutines.CoroutineScope

/**
 * Update pills order block scope to update pills order.
 */
@Suppress("ComplexInterface")
internal class UpdatePillsOrderBlock(private val updatedPillsOrder: List<String>, private val viewModel: ReorderListViewModel) {

    public suspend fun invoke(scope: CoroutineScope) {
        // Keys missing from the mapping become "unknown" rather than being dropped, so the list
        // length always matches the input.
        val translatedPillsOrder = updatedPillsOrder.map { ReorderListViewModel.translationKeysToPillsMapping[it] ?: "unknown" }
        viewModel.reorderListAppState = viewModel.reorderListAppState.copy(pillsOrder = translatedPillsOrder)
        viewModel.logger.d("ReorderListViewModel", LoggingMetaTags.viewModel) {
            "updatePillsOrder reorderListAppState=${viewModel.reorderListAppState}"
        }
    }
}
