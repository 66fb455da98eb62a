/*
 * Sets the header title for the stored page index at once, then launches a coroutine that animates
 * the pager to that index.
 */
package com.weather.corgikit.sdui.rendernodes

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableIntState
import com.weather.corgikit.sdui.rendernodes.expandableheader.ExpandableHeaderViewModel
import kotlinx.collections.immutable.ImmutableList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

private fun syncPagerWithHeader(
    tabTitles: ImmutableList<String>,
    scope: CoroutineScope,
    pageIndexState: MutableIntState,
    expandableHeaderViewModel: ExpandableHeaderViewModel,
    pagerState: PagerState,
) {
    // An index without a title leaves the header unchanged.
    tabTitles.getOrNull(pageIndexState.intValue)?.let { initialTitle ->
        expandableHeaderViewModel.updateDynamicHeader(initialTitle)
    }
    // Returns before the scroll finishes.
    scope.launch { scrollToPageIndex(pagerState, pageIndexState) }
}
