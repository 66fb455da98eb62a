package com.weather.corgikit.analytics.util

import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.unit.IntSize

/**
 * What [onVisibilityChanged] reports when a node comes into or goes out of the window: the
 * visible part of its bounds, its size and the visible fraction of its width and height, or that
 * it is no longer visible.
 */
sealed class VisibleEvent {
  data object Invisible : VisibleEvent()

  data class Visible(
    val visibleRect: Rect,
    val size: IntSize,
    val fractionVisibleWidth: Float,
    val fractionVisibleHeight: Float
  ) : VisibleEvent()
}
