package com.weather.corgikit.sdui.rendernodes.dynamicsectionslayout

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.withFrameNanos

//  Waits one frame, then scrolls back to the remembered scroll position.
private suspend fun restoreOrSettle(
    youHubListState: LazyListState,
    target: com.weather.corgikit.sdui.rendernodes.dynamicsectionslayout.YouHubScrollPosition,
) {
    // Deferred one frame so the scroll applies after the list's next layout.
    withFrameNanos { }
    // The offset is in pixels past the item's top edge.
    youHubListState.scrollToItem(target.itemIndex, target.offset)
}
