package com.weather.pangea.mapbox.internal

import com.weather.pangea.core.DoubleRange

/**
 * Implementation of the [LayerOpacityAdjuster] interface that does nothing.
 */
internal object UnsupportedLayerOpacityAdjuster : LayerOpacityAdjuster {

  /**
   * The multiplier and both fade ranges are ignored, so layer opacity never changes.
   */
  override fun adjust(multiplier: Double, fadeIn: DoubleRange?, fadeOut: DoubleRange?) {}

}
