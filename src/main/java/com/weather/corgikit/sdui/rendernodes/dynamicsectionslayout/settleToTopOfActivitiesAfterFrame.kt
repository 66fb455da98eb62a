/*
 * Waits for the next frame, then scrolls the list so the sticky header item sits at the top with
 * zero offset.
 */
package com.weather.corgikit.sdui.rendernodes.dynamicsectionslayout

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.withFrameNanos

private suspend fun settleToTopOfActivitiesAfterFrame(youHubListState: LazyListState, stickyHeaderItemIndex: Int) {
    withFrameNanos { }

    youHubListState.scrollToItem(stickyHeaderItemIndex, 0)
}
