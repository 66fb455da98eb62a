/*
 * Watches the lazy list's first visible item index and hands each new value to
 * middleReachedAction. That function fires the callback once and records it in the shared
 * wasMiddleReached state.
 */
package com.weather.corgikit.sdui.rendernodes.hourlymodule

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.flow.collectLatest

internal suspend fun trackMiddleReached(
    lazyListState: LazyListState,
    leadingItemCount: Int,
    numberOfListItems: State<Int>,
    onMiddleReached: () -> Unit,
    wasMiddleReached: MutableState<Boolean>
) {
    // snapshotFlow emits only when the index changes, and collection runs until the calling
    // coroutine is cancelled.
    snapshotFlow { lazyListState.firstVisibleItemIndex }
        .collectLatest { index ->
            middleReachedAction(
                index = index,
                leadingItemCount = leadingItemCount,
                numberOfListItems = numberOfListItems,
                onMiddleReached = onMiddleReached,
                wasMiddleReached = wasMiddleReached,
            )
        }
}
