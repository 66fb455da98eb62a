/*
 * Exposes a public factory for the internal raster grid renderer, forwarding the radar flag.
 */
@file:JvmName("GLRasterGridRendererKt")

package com.weather.pangea.internal.graphics.grid

import com.weather.pangea.core.InternalPangeaApi
import com.weather.pangea.visual.GridRasterStyle

@InternalPangeaApi
public fun RasterGridRenderer(isRadar: Boolean): GridRenderer<GridRasterStyle> =
    GLRasterGridRenderer(isRadar)
