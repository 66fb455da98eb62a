package com.weather.corgikit.sdui.rendernodes.editoriallist

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Exposes a [Flow] that emits `true` when the UI model contains at least one article.
 */
class NotEmptyFlow(
    private val source: Flow<EditorialListViewModel.UI>,
) : Flow<Boolean> {
    /**
     * Each collect call collects the source again, wrapped in a new NotEmptyCollector.
     */
    override suspend fun collect(collector: FlowCollector<Boolean>) =
        source.collect(NotEmptyCollector(collector))
}
