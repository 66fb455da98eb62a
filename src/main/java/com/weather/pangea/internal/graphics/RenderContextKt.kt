package com.weather.pangea.internal.graphics

import com.weather.pangea.core.InternalPangeaApi

/**
 * The context renderers are initialized with when the engine hands none over, as Mapbox's custom
 * raster source does. With OpenGL the context is the engine's current one, so one value serves all.
 */
@InternalPangeaApi
val renderContext: RenderContext = RenderContext()
