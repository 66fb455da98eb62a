package com.weather.corgikit.ui.impl.onboarding

import androidx.compose.foundation.ScrollState

/**
 * Scrolls [scrollState] back to the top.
 */
private suspend fun resetScrollToTop(scrollState: ScrollState) {
    // Jumps to offset 0, the top, without animating.
    scrollState.scrollTo(0)
}
