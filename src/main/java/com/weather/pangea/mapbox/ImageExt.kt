/*
 * Supplies an Image's content rectangle: contentArea when set, else bounds spanning its
 * stretchable pixel ranges.
 */
package com.weather.pangea.mapbox

import com.weather.pangea.core.Bounds
import com.weather.pangea.data.dimensions
import com.weather.pangea.visual.Image

val Image.derivedContent: Bounds?
  get() {
    return contentArea ?: run {
      val top = verticalStretchablePixels.minOfOrNull { it.first }?.toDouble()
      val bottom = verticalStretchablePixels.maxOfOrNull { it.last }?.toDouble()
      val right = horizontalStretchablePixels.maxOfOrNull { it.last }?.toDouble()
      val left = horizontalStretchablePixels.minOfOrNull { it.first }?.toDouble()

      // Null only when both range lists are empty; an empty axis spans the whole bitmap, so
      // horizontal 2..5 alone gives left 2, right 5, top 0, bottom height.
      if (top == null && left == null) {
        null
      } else {
        Bounds(
            top = top ?: 0.0,
            right = right ?: bitmap.dimensions.width,
            bottom = bottom ?: bitmap.dimensions.height,
            left = left ?: 0.0,
        )
      }
    }
  }
