package com.weather.pangea.internal.graphics

import com.weather.pangea.core.InternalPangeaApi

/**
 * The GPU context that renderers are made in and draw with; on Android it stands for the OpenGL
 * context current on the render thread, which holds no state of its own here.
 */
@InternalPangeaApi
class RenderContext
