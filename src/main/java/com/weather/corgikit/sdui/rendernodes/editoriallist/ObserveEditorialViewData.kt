/*
 * Streams the view data of one content group node by observing personalized assets and content
 * media separately, starting each with the value found now, combining them, and emitting the
 * result as a view-data map. It suspends in emitAll until the combined flow ends.
 */
package com.weather.corgikit.sdui.rendernodes.editoriallist

import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.sdui.viewdata.ContentMediaViewData
import com.weather.corgikit.sdui.viewdata.PersonalizedAssetsViewData
import com.weather.corgikit.startWithNullable

import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll

@OptIn(ExperimentalCoroutinesApi::class)
internal suspend fun FlowCollector<Any?>.observeEditorialViewData(model: EditorialListViewModel, nodeId: Any?) {
    // A non-String node id, including null, throws ClassCastException.
    val contentGroupNodeId = nodeId as String
    with(model.viewDataProvider) {
        logger.d("ViewDataProvider", LoggingMetaTags.viewData) {
            "observeViewDataOf types=${PersonalizedAssetsViewData::class.java}, ${ContentMediaViewData::class.java} of nodeId=$contentGroupNodeId of resultSets=null, null"
        }

        val personalizedAssetsViewData = observeViewDataOf<PersonalizedAssetsViewData>(contentGroupNodeId, null)
            .startWithNullable(findViewDataOf<PersonalizedAssetsViewData>(contentGroupNodeId, null))

        val bgResultSets = null
        val personalizedBackgroundViewData = observeViewDataOf<ContentMediaViewData>(contentGroupNodeId, bgResultSets)
            .startWithNullable(findViewDataOf<ContentMediaViewData>(contentGroupNodeId, bgResultSets))

        // combine emits once both flows have a value, pairing their latest values through
        // UiCombiner; distinctUntilChanged drops a combination equal to the one before it.
        emitAll(
            combine(
                personalizedAssetsViewData,
                personalizedBackgroundViewData,
                ::UiCombiner,
            )
                .distinctUntilChanged()
                .asViewDataMapFlow()
        )
    }
}
