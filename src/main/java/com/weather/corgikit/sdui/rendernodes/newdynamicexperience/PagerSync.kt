package com.weather.corgikit.sdui.rendernodes.newdynamicexperience

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.snapshotFlow
import com.weather.corgikit.sdui.viewdata.SubTab
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * Keeps [pagerState] in sync with [selectedIndex]:
 *
 * 1. Notifies [onCurrentPageChanged] whenever `currentPage` changes.
 * 2. Animates the pager to [selectedIndex] if it is not already there.
 * 3. Notifies [onPageChangedBySwipe] when the pager settles on a non-selected page.
 */
internal suspend fun CoroutineScope.syncPagerState(
    pagerState: PagerState,
    selectedIndex: Int,
    onCurrentPageChanged: (Int) -> Unit,
    tabs: List<SubTab>,
    onPageChangedBySwipe: (String?, Int) -> Unit,
) {
    // Launched before the suspending scroll below, so page changes made by that animation are
    // reported too.
    snapshotFlow { pagerState.currentPage }
        .onEach { onCurrentPageChanged(it) }
        .launchIn(this)

    // Animate pager when selectedIndex differs from the current page
    if (pagerState.currentPage != selectedIndex) {
        // This suspends until the animation ends, so the swipe flow below starts only afterwards
        // and the programmatic scroll is not reported as a swipe.
        pagerState.animateScrollToPage(selectedIndex)
    }

    // Notify host when user swipes pager
    snapshotFlow { pagerState.currentPage to pagerState.isScrollInProgress }
        .onEach { (page, isScrolling) ->
            if (!isScrolling && page != selectedIndex) {
                // A page beyond the tab list still triggers the callback, with a null id.
                val swipedTab = tabs.getOrNull(page)
                onPageChangedBySwipe(swipedTab?.id, page)
            }
        }
        .launchIn(this)
}
