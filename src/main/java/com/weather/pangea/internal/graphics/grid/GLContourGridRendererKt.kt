/*
 * Exposes a public factory that returns the internal contour grid renderer.
 */
@file:JvmName("GLContourGridRendererKt")

package com.weather.pangea.internal.graphics.grid

import com.weather.pangea.core.InternalPangeaApi
import com.weather.pangea.visual.GridContourStyle

@InternalPangeaApi
public fun ContourGridRenderer(): GridRenderer<GridContourStyle> =
    GLContourGridRenderer()
