package com.weather.corgikit.sdui.rendernodes.routines.suggestedtime

import androidx.compose.foundation.ScrollState

/**
 * Resets [scrollState] to [defaultOffsetPx] while this page is not the current one.
 */
internal suspend fun scrollToDefaultOffset(
    isCurrentPage: Boolean,
    scrollState: ScrollState,
    defaultOffsetPx: Int,
) {
    // Skips the scroll when already at the default, so a page that is not current is not scrolled
    // again on each call.
    if (!isCurrentPage && scrollState.value != defaultOffsetPx) {
        scrollState.scrollTo(defaultOffsetPx)
    }
}
