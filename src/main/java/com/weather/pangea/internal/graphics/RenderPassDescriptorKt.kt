package com.weather.pangea.internal.graphics

import com.weather.pangea.core.InternalPangeaApi

/**
 * The render pass every custom layer draws in: the engine's current target, so one descriptor is
 * shared rather than one made per frame.
 */
@InternalPangeaApi
val renderPassDescriptor: RenderPassDescriptor = RenderPassDescriptor()
