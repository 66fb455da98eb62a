/*
 * Keeps a dynamic experience page's subtab state in step with app state and cached view data. The
 * customized activities flow is combined with a flow that resolves this node's
 * DynamicSubtabsViewData through the provider's module key map and view data cache. Each combined
 * emission stores the activities and, while the selected tab is still zero, applies the response's
 * initially selected subtab. Collection runs until the calling coroutine is cancelled.
 */
package com.weather.corgikit.sdui.rendernodes.dynamicsexperiencepage

import com.weather.corgikit.context.AppState
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.sdui.viewdata.DynamicSubtabsViewData
import com.weather.corgikit.sdui.viewdata.ViewDataProvider
import kotlinx.collections.immutable.ImmutableList
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

private fun customizedActivitiesOf(state: AppState): ImmutableList<String> = state.customizedActivities

private suspend fun DynamicExperiencePageViewModel.observeSubtabs(data: DynamicExperienceViewModelData) {
    // Emits the app state's customized activities list on each app state emission.
    val customizedActivityFlow: Flow<ImmutableList<String>> = appStateRepository.flow { customizedActivitiesOf(it) }
    val provider = viewDataProvider
    val id: String = data.id

    val logger = provider.logger
    val viewDataTags = LoggingMetaTags.viewData
    // The debug message is only built when at least one adapter's filter accepts it.
    if (logger.adapters.any { it.filter.d("ViewDataProvider", viewDataTags) }) {
        val message = "observeViewDataOf type=${DynamicSubtabsViewData::class.java} of nodeId=$id of resultSets=null"
        for (adapter in logger.adapters) {
            if (adapter.filter.d("ViewDataProvider", viewDataTags)) {
                adapter.d("ViewDataProvider", viewDataTags.distinct(), message)
            }
        }
    }

    // Re-resolves the subtabs key whenever the module key map changes
    val keyFlow = provider.moduleKeyMap
        .map {
            // Reads the map's current value rather than the emitted one, for this node id with
            // null result sets; a null key makes the view data null.
            provider.findKey(
                provider.moduleKeyMap.value,
                DynamicSubtabsViewData::class.java,
                ViewDataProvider.NodeId(id),
                null
            )
        }
        .distinctUntilChanged()

    val initialSelectedSubtab: Flow<DynamicSubtabsViewData?> = provider.viewDataCache
        .combine(keyFlow) { viewDataCache, key ->
            if (key == null) return@combine null
            // The key splits into the cache entry for the view data type and the instance key
            // inside it.
            val (instanceKey, viewDataKey) = key
            val instances = viewDataCache[instanceKey]
            if (instances == null) {
                val tags = LoggingMetaTags.viewData
                if (provider.logger.adapters.any { it.filter.w("ViewDataProvider", tags) }) {
                    val message = "no ViewData for type=$instanceKey"
                    for (adapter in provider.logger.adapters) {
                        if (adapter.filter.w("ViewDataProvider", tags)) {
                            adapter.w("ViewDataProvider", tags.distinct(), message)
                        }
                    }
                }
                return@combine null
            }
            // A missing instance is logged but not returned early; the cast below then yields
            // null.
            val viewData = instances[viewDataKey]
            if (viewData == null) {
                val tags = LoggingMetaTags.viewData
                if (provider.logger.adapters.any { it.filter.w("ViewDataProvider", tags) }) {
                    val message = "no ViewData instance of type=$instanceKey for key=$viewDataKey "
                    for (adapter in provider.logger.adapters) {
                        if (adapter.filter.w("ViewDataProvider", tags)) {
                            adapter.w("ViewDataProvider", tags.distinct(), message)
                        }
                    }
                }
            }
            // Any instance of another type also becomes null.
            viewData as? DynamicSubtabsViewData
        }
        .distinctUntilChanged()

    // collectLatest cancels an unfinished block when a newer pair arrives.
    combine(customizedActivityFlow, initialSelectedSubtab) { customizedActivities, viewData -> customizedActivities to viewData }.collectLatest { (customizedActivities, viewData) ->
        this.customizedActivities.value = customizedActivities

        // Tab zero means nothing was chosen yet, so a later selection is never overwritten. With
        // initiallySelectedSubtab 2 and three subtabs, selectedTab becomes 2 and onTabSelected
        // gets the third subtab's id.
        if (selectedTab.intValue == 0 && viewData != null) {
            val initiallySelectedSubtab = viewData.response.initiallySelectedSubtab
            // An out-of-range index still sets selectedTab but skips onTabSelected.
            val id = subTabs.getOrNull(initiallySelectedSubtab)?.id
            selectedTab.intValue = initiallySelectedSubtab
            if (id != null) {
                onTabSelected(id, initiallySelectedSubtab)
            }
        }
    }
}
