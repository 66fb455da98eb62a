/*
 * Watches the index of the first visible list row and marks the ratings prompt view model once the
 * user has scrolled a third of the way down. The shared wasMiddleReached state makes this happen
 * once, and later emissions only log.
 */
package com.weather.corgikit.sdui.rendernodes

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.utils.smartratingsprompt.SmartRatingsPromptViewModel
import com.weather.util.logging.Logger
import kotlinx.coroutines.flow.collectLatest

private suspend fun observeMiddleReached(
    lazyListState: LazyListState,
    logger: Logger,
    numberOfListItems: Int,
    smartRatingsPromptViewModel: SmartRatingsPromptViewModel,
    wasMiddleReached: MutableState<Boolean>,
) {
    // Collect from the listState to determine if scroll position is in the middle of the list.
    snapshotFlow {
        lazyListState.firstVisibleItemIndex
    }.collectLatest { firstVisibleItemIndex ->
        val metaTag = LoggingMetaTags.module
        if (logger.adapters.any { it.filter.d("ModuleListPage", metaTag) }) {
            val message = "firstVisibleItemIndex: $firstVisibleItemIndex, numberOfListItems: $numberOfListItems"
            for (adapter in logger.adapters) {
                if (adapter.filter.d("ModuleListPage", metaTag)) {
                    adapter.d("ModuleListPage", metaTag.distinct(), message)
                }
            }
        }
        // Integer division sets the threshold. With 10 items it is 3, so the flag is set the first
        // time index 3 or later is topmost. With fewer than 3 items it is 0, so the first emission
        // sets it.
        if (!wasMiddleReached.value && firstVisibleItemIndex >= (numberOfListItems / 3)) {
            smartRatingsPromptViewModel.middleReached = true
            wasMiddleReached.value = true
        }
    }
}
