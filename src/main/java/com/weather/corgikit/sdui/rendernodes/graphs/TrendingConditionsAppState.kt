/*
 * Holds the trending-conditions state as an immutable value whose defaults describe an
 * unregistered, non-US user with no preferences, pills, chart type or pending pill update.
 */
package com.weather.corgikit.sdui.rendernodes.graphs

import com.weather.corgikit.graphs.data.ChartType
import com.weather.corgikit.utils.reorderlist.ReorderListViewModel
import com.weather.upsx.model.UserPreferences

/**
 * Changes are made through the data class's copy(), so each update yields a new instance compared
 * by value.
 */
data class TrendingConditionsAppState(
    val isRegisteredUser: Boolean = false,
    val isUSUser: Boolean = false,
    val userPrefs: UserPreferences? = null,
    val pillsOrder: List<String> = ReorderListViewModel.defaultPillsOrder,
    val reOrderedPillData: List<FilterPillData> = emptyList(),
    val pillData: List<FilterPillData> = emptyList(),
    val showFilterButton: Boolean = false,
    val selectedChartType: ChartType? = null,
    val pillsUpdated: Boolean = false,
)
