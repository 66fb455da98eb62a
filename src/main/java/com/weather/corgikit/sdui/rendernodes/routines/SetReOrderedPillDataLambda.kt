/*
 * Orders pill data by the saved pill order and writes it into the view model's trending-conditions
 * state, but only when the result differs from what currentState already holds. Pills whose chart
 * type matches a saved entry come first, in saved order. The rest follow in their original order.
 */
package com.weather.corgikit.sdui.rendernodes.routines

import com.weather.corgikit.sdui.rendernodes.graphs.FilterPillData
import com.weather.corgikit.sdui.rendernodes.graphs.TrendingConditionsAppState
import com.weather.corgikit.utils.reorderlist.ReorderListViewModel

internal class SetReOrderedPillDataLambda(
    private val currentState: TrendingConditionsAppState,
    private val pillData: MutableList<FilterPillData>,
    private val viewModel: RoutineTrendingConditionsViewModel
) {
    suspend operator fun invoke() {
        val hydratedPills = mutableListOf<FilterPillData>()
        // This is a copy of pillData. Removing matched pills here leaves pillData intact, and
        // the copy later holds only unplaced pills.
        val currentOrderMap: MutableList<FilterPillData> = pillData.toMutableList()
        for (type in currentState.pillsOrder) {
            // Order entries with no chart-type mapping are skipped.
            val chartType = ReorderListViewModel.pillsToChartTypeMapping[type]
            if (chartType != null) {
                // Takes only the first unplaced pill of this type. For example, order [A, B] with
                // pills [b, c, a] gives [a, b, c].
                val pill = currentOrderMap.firstOrNull { it.chartType == chartType }
                if (pill != null) {
                    hydratedPills.add(pill)
                    currentOrderMap.remove(pill)
                }
            }
        }

        // Pills not named in the saved order are appended at the end
        hydratedPills.addAll(currentOrderMap)

        // List equality checks order too, so a pure reorder counts as a change.
        if (hydratedPills != currentState.reOrderedPillData) {
            val selectedChartType =
                viewModel._trendingConditionsAppState.value.selectedChartType
            // Starts from the view model's live state, not currentState, and keeps any selected
            // chart. When none is selected, the first pill in the new order is selected.
            viewModel._trendingConditionsAppState.value =
                viewModel._trendingConditionsAppState.value.copy(
                    pillData = pillData,
                    reOrderedPillData = hydratedPills,
                    selectedChartType = selectedChartType ?: (hydratedPills.first().chartType)
                )
        }
    }
}
