/*
 * Exposes a public factory for the internal contour packed renderer, passing the format and radar
 * flag straight through.
 */
@file:JvmName("GLContourPackedRendererKt")

package com.weather.pangea.internal.graphics.grid

import com.weather.pangea.core.InternalPangeaApi
import com.weather.pangea.data.SunPackedFormat
import com.weather.pangea.visual.GridContourStyle

@InternalPangeaApi
public fun ContourPackedRenderer(
    packedFormat: SunPackedFormat,
    isRadar: Boolean,
): PackedRenderer<GridContourStyle> =
    GLContourPackedRenderer(packedFormat, isRadar)
