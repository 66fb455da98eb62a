/*
 * Exposes an untyped upstream flow as a flow of editorial list UI values; each collection wraps
 * the downstream collector in a new mapping collector.
 */
package com.weather.corgikit.sdui.rendernodes.editoriallist

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class EditorialListViewModelUiFlow(
    private val upstream: Flow<*>,
    private val model: EditorialListViewModel,
) : Flow<EditorialListViewModel.UI> {
    override suspend fun collect(collector: FlowCollector<EditorialListViewModel.UI>) {
        upstream.collect(EditorialListViewModelUiCollector<Any?>(collector, model))
    }
}
