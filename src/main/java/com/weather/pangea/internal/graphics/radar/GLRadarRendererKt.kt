/*
 * Gives callers a RadarRenderer backed by the OpenGL implementation.
 */
@file:JvmName("GLRadarRendererKt")

package com.weather.pangea.internal.graphics.radar

import com.weather.pangea.core.InternalPangeaApi

@InternalPangeaApi
fun RadarRenderer(): RadarRenderer =
    GLRadarRenderer()
