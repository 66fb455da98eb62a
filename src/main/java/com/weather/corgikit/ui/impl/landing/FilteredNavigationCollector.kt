/*
 * Forwards every filtered navigation event to the view model's onFilteredNavigation, suspending
 * until that handler returns.
 */
package com.weather.corgikit.ui.impl.landing

import com.weather.corgikit.navigation.FilteredNavigation
import kotlinx.coroutines.flow.FlowCollector

internal class FilteredNavigationCollector(
    private val model: LandingViewModel,
) : FlowCollector<FilteredNavigation> {
    override suspend fun emit(value: FilteredNavigation) = model.onFilteredNavigation(value)
}
