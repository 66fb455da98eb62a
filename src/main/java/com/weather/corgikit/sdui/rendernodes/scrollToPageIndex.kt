/*
 * Animates a pager to the page held in shared state.
 */
package com.weather.corgikit.sdui.rendernodes

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableIntState

internal suspend fun scrollToPageIndex(
    pagerState: PagerState,
    pageIndexState: MutableIntState,
) {
    // Index is read once, when called.
    pagerState.animateScrollToPage(page = pageIndexState.intValue)
}
