package com.weather.corgikit.sdui.rendernodes.profile

import androidx.compose.foundation.ScrollState

/**
 * Scroll the view to the top
 */
internal suspend fun scrollToTop(scrollState: ScrollState) {
    // Offset 0 is the top; scrollTo jumps there without animating.
    scrollState.scrollTo(0)
}
