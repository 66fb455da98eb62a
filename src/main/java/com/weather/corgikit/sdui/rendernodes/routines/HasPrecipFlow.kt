/*
 * Provides a Boolean flow derived from a UI-state flow by collecting the source through
 * HasPrecipCollector.
 */
package com.weather.corgikit.sdui.rendernodes.routines

import com.weather.corgikit.sdui.rendernodes.routines.PrecipitationCardViewModel.UiState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class HasPrecipFlow(
    private val source: Flow<UiState>,
    private val viewModel: PrecipitationCardViewModel,
) : Flow<Boolean> {
    /**
     * Each collect starts a new collection of the source and adds no deduplication of repeated
     * flags.
     */
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        source.collect(HasPrecipCollector(collector, viewModel))
    }
}
