/*
 * Jumps the scroll state to offset zero without animation, suspending until done.
 */
package com.weather.corgikit.sdui.rendernodes.onboarding

import androidx.compose.foundation.ScrollState

internal suspend fun scrollEmailToTop(
    scrollState: ScrollState,
) {
    scrollState.scrollTo(0)
}
