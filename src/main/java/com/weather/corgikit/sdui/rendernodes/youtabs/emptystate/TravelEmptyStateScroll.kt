package com.weather.corgikit.sdui.rendernodes.youtabs.emptystate

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.flow.first

/**
 * Sets [scrollBaseline] once: to the empty state's top in the window, taken when the hub list
 * [listState] is at rest and the empty state has been positioned ([containerTopInWindowPx] is no
 * longer NaN). A baseline already set is kept.
 */
internal suspend fun observeTravelEmptyStateScroll(
    listState: LazyListState,
    scrollBaseline: MutableState<Float?>,
    containerTopInWindowPx: MutableFloatState,
) {
    if (scrollBaseline.value != null) return
    val top = snapshotFlow { listState.isScrollInProgress to containerTopInWindowPx.floatValue }
        .first { (scrolling, top) -> !scrolling && !top.isNaN() }
        .second
    scrollBaseline.value = top
}
