/*
 * Compares each incoming triple with the view model's current trending-conditions state and takes
 * at most one action: store the new state and refetch the pill order, or rewrite the pill order
 * and rebuild the pill data.
 */
package com.weather.corgikit.sdui.rendernodes.routines

import com.weather.corgikit.sdui.rendernodes.graphs.TrendingConditionsAppState
import com.weather.corgikit.utils.reorderlist.ReorderListViewModel
import kotlinx.collections.immutable.ImmutableList

/**
 * Handles each app state triple collected from the app state flow
 */
internal class AppStateTripleCollector(private val viewModel: RoutineTrendingConditionsViewModel) {
    suspend operator fun invoke(appState: Triple<TrendingConditionsAppState, ImmutableList<String>, String>) {
        val newTrendingConditionsAppState = appState.first
        val pillsList = appState.second
        val unit = appState.third
        val currentAppState = viewModel._trendingConditionsAppState.value

        // A change in either user flag takes priority, so a pills change arriving at the same time
        // goes through fetchPillsOrder, not the filtering branch.
        val shouldRefetchApiData =
            newTrendingConditionsAppState.isRegisteredUser != currentAppState.isRegisteredUser ||
                newTrendingConditionsAppState.isUSUser != currentAppState.isUSUser
        // An empty interest list never triggers a reorder, and the comparison depends on order:
        // [a, b] against [b, a] counts as a change.
        val shouldRefetchPillsConfig =
            pillsList.isNotEmpty() && pillsList.toList() != currentAppState.pillsOrder

        when {
            shouldRefetchApiData -> {
                viewModel._trendingConditionsAppState.value = newTrendingConditionsAppState
                viewModel.fetchPillsOrder(pillsList.toList())
            }
            shouldRefetchPillsConfig -> {
                // Ids without a chart-type mapping are dropped, and if none remain, the default
                // order replaces the empty list.
                val filteredPills = pillsList.filter { ReorderListViewModel.pillsToChartTypeMapping.containsKey(it) }
                viewModel._trendingConditionsAppState.value = currentAppState.copy(
                    pillsOrder = filteredPills.ifEmpty { ReorderListViewModel.defaultPillsOrder }
                )
                // Pill data is rebuilt from the just-stored order only while the UI shows Success;
                // in any other state only the order is saved.
                val currentState = viewModel._uiState.value as? RoutineTrendingConditionsViewModel.UiState.Success
                if (currentState != null) {
                    val pillsData = viewModel.buildPillData(
                        viewModel._trendingConditionsAppState.value.pillsOrder,
                        currentState.currentObservations?.response, unit
                    )
                    viewModel.setSDUIPillData(pillsData)
                }
            }
        }
    }
}
