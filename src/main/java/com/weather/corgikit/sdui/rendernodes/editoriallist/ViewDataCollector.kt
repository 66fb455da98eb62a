package com.weather.corgikit.sdui.rendernodes.editoriallist

import com.weather.corgikit.sdui.viewdata.ContentMediaViewData
import com.weather.corgikit.sdui.viewdata.PersonalizedAssetsViewData
import com.weather.corgikit.sdui.viewdata.ViewData

import kotlinx.coroutines.flow.FlowCollector

/**
 * Transforms a combined [Pair] of personalized and content-media view data into the final
 * [ViewData] emission, preferring personalized content when present.
 */
class ViewDataCollector(
    private val collector: FlowCollector<ViewData>,
) : FlowCollector<Pair<PersonalizedAssetsViewData?, ContentMediaViewData>> {
    /**
     * A non-null personalized value is emitted; when it is null, the content-media value is
     * emitted instead. Every incoming pair produces exactly one emission.
     */
    override suspend fun emit(value: Pair<PersonalizedAssetsViewData?, ContentMediaViewData>) =
        collector.emit(value.first ?: value.second)
}
