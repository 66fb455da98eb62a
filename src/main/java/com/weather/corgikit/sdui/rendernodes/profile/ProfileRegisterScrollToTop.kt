/*
 * Jumps the scroll position back to the top without animating.
 */
package com.weather.corgikit.sdui.rendernodes.profile

import androidx.compose.foundation.ScrollState

internal suspend fun profileRegisterScrollToTop(scrollState: ScrollState) {
    scrollState.scrollTo(0)
}
