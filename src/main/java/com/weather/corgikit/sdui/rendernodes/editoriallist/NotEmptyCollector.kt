package com.weather.corgikit.sdui.rendernodes.editoriallist

import kotlinx.coroutines.flow.FlowCollector

/**
 * Transforms the UI model to emit only the boolean indicating whether the article list is non-empty.
 */
class NotEmptyCollector(
    private val collector: FlowCollector<Boolean>,
) : FlowCollector<EditorialListViewModel.UI> {
    /**
     * Emits one Boolean for every UI update, so an empty article list sends false and repeated
     * values are not filtered.
     */
    override suspend fun emit(value: EditorialListViewModel.UI) =
        collector.emit(value.editorialListData.articles.isNotEmpty())
}
