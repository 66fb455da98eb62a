/*
 * Reports a composable's visibility to a callback based on its bounds clipped to the window. Each
 * layout pass checks whether the node has positive visible area, and only a change from the stored
 * state fires an event: Visible with bounds, size and visible fractions, or Invisible. Detaching
 * always fires Invisible and resets the state.
 */
package com.weather.corgikit.analytics.util

import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.boundsInWindow
import androidx.compose.ui.node.GlobalPositionAwareModifierNode

internal class VisibilityAwareModifierNode(
  var visibleEventCallback: (VisibleEvent) -> Unit,
) : Modifier.Node(), GlobalPositionAwareModifierNode {

  /**
   * Starts false, so the first pass that finds visible area fires Visible.
   */
  private var currentlyVisible: Boolean = false

  override fun onDetach() {
    super.onDetach()

    visibleEventCallback(VisibleEvent.Invisible)
    currentlyVisible = false
  }

  override fun onGloballyPositioned(coordinates: LayoutCoordinates) {
    val boundsInWindow = coordinates.boundsInWindow()

    // A node scrolled fully out of the window clips to zero width or height, so it counts as
    // invisible.
    val newState = isAttached &&
      (boundsInWindow.right - boundsInWindow.left > 0f) &&
      (boundsInWindow.bottom - boundsInWindow.top > 0f)

    if (currentlyVisible != newState) {
      val nodeSize = coordinates.size
      val visibleWidth = boundsInWindow.right - boundsInWindow.left
      val visibleHeight = boundsInWindow.bottom - boundsInWindow.top
      // Example: a node 200 px wide with 150 px inside the window gives a width fraction of 0.75.
      val fractionVisibleWidth = visibleWidth / nodeSize.width
      val fractionVisibleHeight = visibleHeight / nodeSize.height

      if (newState) {
        visibleEventCallback(
          VisibleEvent.Visible(
            boundsInWindow,
            nodeSize,
            fractionVisibleWidth,
            fractionVisibleHeight,
          ),
        )

      } else {
        visibleEventCallback(
          VisibleEvent.Invisible,
        )
      }
      currentlyVisible = newState
    }
  }
}
