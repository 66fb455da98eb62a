/*
 * Turns a UI-state flow into a Boolean flow; each collection collects the source through an
 * IsContentCollector that wraps the caller's collector.
 */
package com.weather.corgikit.sdui.rendernodes.travelv2.modules

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class IsContentFlow(
    private val source: Flow<TravelChicletsViewModel.UiState>,
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        source.collect(IsContentCollector(collector))
    }
}
