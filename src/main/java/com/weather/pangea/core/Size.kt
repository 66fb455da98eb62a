package com.weather.pangea.core

/**
 * Represents 2 dimensional size with [width] and [height].
 */
public data class Size(val width: Double, val height: Double) {

  /**
   * Zero is valid. Negative or NaN dimensions throw IllegalArgumentException.
   */
  init {
    require(width >= 0.0) { "width, $width, is negative" }
    require(height >= 0.0) { "height, $height, is negative" }
  }
}
