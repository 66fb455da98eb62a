/*
 * Unwraps each UI state into the landing page's tabs and forwards them, sending null when the
 * state holds no data yet.
 */
package com.weather.corgikit.ui.impl.landing

import com.weather.corgikit.ui.impl.UiState
import com.weather.corgikit.ui.impl.dataOrNull
import kotlinx.collections.immutable.ImmutableList
import kotlinx.coroutines.flow.FlowCollector

internal class LandingTabsMapCollector(
    private val collector: FlowCollector<ImmutableList<LandingTabModel>?>,
) : FlowCollector<UiState<*>> {
    override suspend fun emit(value: UiState<*>) {
        val tabs = (value.dataOrNull() as LandingPageModel?)?.tabs
        collector.emit(tabs)
    }
}
