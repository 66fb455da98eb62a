/*
 * Visibility events: Invisible carries no data, while OnPositionChanged and Visible both carry the
 * window-clipped rectangle, the node's full size, and the fractions of its width and height that
 * are visible.
 */
package com.weather.corgikit.analytics.util

import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.unit.IntSize

sealed class VisiblePositionChangedEvent {
  data object Invisible : VisiblePositionChangedEvent()

  data class OnPositionChanged(
    val visibleRect: Rect,
    val size: IntSize,
    val fractionVisibleWidth: Float,
    val fractionVisibleHeight: Float
  ) : VisiblePositionChangedEvent()

  data class Visible(
    val visibleRect: Rect,
    val size: IntSize,
    val fractionVisibleWidth: Float,
    val fractionVisibleHeight: Float
  ) : VisiblePositionChangedEvent()
}
