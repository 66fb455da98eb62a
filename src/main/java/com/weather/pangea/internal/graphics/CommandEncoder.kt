package com.weather.pangea.internal.graphics

import com.weather.pangea.core.InternalPangeaApi

/**
 * Where a renderer's draw commands go; with OpenGL they run at once (see [GLCommandEncoder]).
 */
@InternalPangeaApi
interface CommandEncoder
