package com.weather.pangea.internal.graphics

import com.weather.pangea.core.InternalPangeaApi

/**
 * Describes the render pass a custom layer draws in; with OpenGL the pass is the bound framebuffer.
 */
@InternalPangeaApi
class RenderPassDescriptor
