/*
 * Exposes a public factory for the internal raster packed renderer, passing the format and radar
 * flag straight through.
 */
@file:JvmName("GLRasterPackedRendererKt")

package com.weather.pangea.internal.graphics.grid

import com.weather.pangea.core.InternalPangeaApi
import com.weather.pangea.data.SunPackedFormat
import com.weather.pangea.visual.GridRasterStyle

@InternalPangeaApi
public fun RasterPackedRenderer(
    packedFormat: SunPackedFormat,
    isRadar: Boolean,
): PackedRenderer<GridRasterStyle> =
    GLRasterPackedRenderer(packedFormat, isRadar)
