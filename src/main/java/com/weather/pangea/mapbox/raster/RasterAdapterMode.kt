package com.weather.pangea.mapbox.raster

/**
 * Defines a structured, raster layer behavior modes.
 */
@SuppressWarnings("BooleanPropertyNaming", "Indention")
internal enum class RasterAdapterMode(
  internal val supportsBlendingChanges: Boolean,
  internal val sendPlaceholders: Boolean
) {
  /**
   * Used for normal, full-featured raster layers.
   */
  STANDARD(true, false),

  /**
   * Used for snapshot raster layers, which send placeholders and never blend.
   */
  SNAPSHOT(false, true)
  /**
   * The semicolon ends the constant list and is required before enum members.
   */
  ;
  
	/**
   * Calculates the effective blending state based on the raster adapter mode
   * and the layer's [RasterLayer.blendingEnabled] value.
   */
  internal fun effectiveBlend(layerBlend: Boolean): Boolean = when (this) {
    STANDARD -> layerBlend
    // Snapshot layers ignore the layer's setting and never blend.
    SNAPSHOT -> false
  }
}
