/*
 * Scrolls the given ScrollState instantly to its top, offset 0.
 */
package com.weather.corgikit.ui.impl.onboarding

import androidx.compose.foundation.ScrollState

internal suspend fun scrollEmailFieldToTop(scrollState: ScrollState) {
    scrollState.scrollTo(0)
}
