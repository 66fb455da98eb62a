package com.weather.pangea.layer.raster

import com.weather.pangea.core.DoubleRange
import com.weather.pangea.geography.Distance
import com.weather.pangea.geography.toMeters

/**
 * Default brightness range used by [RasterLayerOptions] when not specified.
 */
internal val DEFAULT_BRIGHTNESS: DoubleRange = DoubleRange(0.0, 1.0)

/**
 * Default saturation.
 */
private const val DEFAULT_SATURATION = 0.0

/**
 * Default contrast.
 */
private const val DEFAULT_CONTRAST = 0.0

/**
 * Default hue.
 */
private const val DEFAULT_HUE = 0.0

private const val TAG = "RasterLayer"

/**
 * Zero elevation, the value RasterLayerOptions.elevation holds until one is set.
 */
internal val DEFAULT_ELEVATION: Distance = 0.toMeters()
