/*
 * Keeps a pager and the selected sub-tab index in step inside the calling scope. It reports every
 * current-page change, suspends while animating to the selected page, then reports settled pages
 * that differ from it as swipes.
 */
package com.weather.corgikit.sdui.rendernodes.newdynamicexperience

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.snapshotFlow
import com.weather.corgikit.sdui.viewdata.SubTab
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

internal suspend fun CoroutineScope.observePagerState(
    pagerState: PagerState,
    selectedIndex: Int,
    onCurrentPageChanged: (Int) -> Unit,
    tabs: List<SubTab>,
    onPageChangedBySwipe: (String?, Int) -> Unit,
) {
    snapshotFlow { pagerState.currentPage }
        .onEach {
            onCurrentPageChanged(it)
        }
        .launchIn(this)

    // Sync pager to the selected sub-tab.
    if (pagerState.currentPage != selectedIndex) {
        // This suspends until the animation ends, so the swipe watcher below starts afterward and
        // does not report this scroll.
        pagerState.animateScrollToPage(selectedIndex)
    }

    // Watch for user swipes and notify the caller.
    snapshotFlow { pagerState.currentPage to pagerState.isScrollInProgress }
        .onEach { (page, isScrolling) ->
            if (!isScrolling && page != selectedIndex) {
                // The id is null when page is past the end of tabs, for example page 3 with three
                // tabs.
                onPageChangedBySwipe(tabs.getOrNull(page)?.id, page)
            }
        }
        .launchIn(this)
}
