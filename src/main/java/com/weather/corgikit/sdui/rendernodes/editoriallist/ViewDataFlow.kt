package com.weather.corgikit.sdui.rendernodes.editoriallist

import com.weather.corgikit.sdui.viewdata.ContentMediaViewData
import com.weather.corgikit.sdui.viewdata.PersonalizedAssetsViewData
import com.weather.corgikit.sdui.viewdata.ViewData

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Exposes a combined [Flow] of personalized and content-media view data, flattened so that
 * personalized content takes priority over the content-media fallback.
 */
class ViewDataFlow(
    private val source: Flow<Pair<PersonalizedAssetsViewData?, ContentMediaViewData>>,
) : Flow<ViewData> {
    /**
     * Each collect call collects the source again through a new ViewDataCollector, so a source
     * error reaches the caller of collect.
     */
    override suspend fun collect(collector: FlowCollector<ViewData>) =
        source.collect(ViewDataCollector(collector))
}
