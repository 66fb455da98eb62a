/*
 * Animates a pager to the given tab index, suspending until done.
 */
package com.weather.corgikit.sdui.rendernodes

import androidx.compose.foundation.pager.PagerState

private suspend fun scrollToTab(
    pagerState: PagerState,
    tabIndex: Int,
) {
    pagerState.animateScrollToPage(
        page = tabIndex,
    )
}
