/*
 * Suspends while scrolling the lazy list by the given distance in pixels.
 */
package com.weather.corgikit.ui.stateless.radar

import androidx.compose.foundation.gestures.scrollBy
import androidx.compose.foundation.lazy.LazyListState

internal suspend fun scrollListBy(listState: LazyListState, distance: Float) {
    listState.scrollBy(distance)
}
