/*
 * Exposes a UI-state flow as a cold flow of landing tabs: each collection collects the source
 * once, mapping every state through LandingTabsMapCollector.
 */
package com.weather.corgikit.ui.impl.landing

import com.weather.corgikit.ui.impl.UiState
import kotlinx.collections.immutable.ImmutableList
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class LandingTabsFlow(
    private val source: Flow<UiState<*>>,
) : Flow<ImmutableList<LandingTabModel>?> {
    override suspend fun collect(
        collector: FlowCollector<ImmutableList<LandingTabModel>?>,
    ) = source.collect(LandingTabsMapCollector(collector))
}
