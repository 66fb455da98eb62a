package com.weather.corgikit.ui.stateless.subscriptions

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshotFlow

// Reports the pager's page as the selected tab once scrolling has settled on a different page.
internal suspend fun collectTabSelection(
    state: PagerState,
    currentSelectedIndex: State<Int>,
    currentOnTabSelected: State<(Int) -> Unit>,
) {
    // Pairing page with scroll state emits again when a drag ends, even if the page changed
    // mid-drag.
    snapshotFlow { state.currentPage to state.isScrollInProgress }
        .collect { (page, isScrolling) ->
            if (!isScrolling && page != currentSelectedIndex.value) {
                // Read through State so the newest callback runs without restarting collection.
                currentOnTabSelected.value(page)
            }
        }
}
