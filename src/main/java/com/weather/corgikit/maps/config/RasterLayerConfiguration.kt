/*
 * Describes a raster product layer whose drawing order (zIndex) and timing settings default to
 * zero, with an optional sun stencil; the parameters are in the order RasterLayerConfigurationJsonAdapter
 * reads them.
 */
package com.weather.corgikit.maps.config

import com.weather.pangea.source.SunStencil

public data class RasterLayerConfiguration(
  public val productId: String,
  public val zIndex: Int = 0,
  override val durationMinutes: Int = 0,
  override val intervalMinutes: Int = 0,
  override val timesOffsetMinute: Int = 0,
  public val stencil: SunStencil? = null,
  public val productSet: String = "twcAll",
) : LayerConfiguration() {
  /**
   * The layer id is the product id.
   */
  override val id: String get() = productId
}
