package com.weather.pangea.internal.graphics

import com.weather.pangea.core.InternalPangeaApi

/**
 * The buffer a frame's commands are recorded into; with OpenGL they run at once (see
 * [GLCommandBuffer]).
 */
@InternalPangeaApi
interface CommandBuffer
