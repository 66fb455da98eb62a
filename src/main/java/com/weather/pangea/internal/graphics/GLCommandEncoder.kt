package com.weather.pangea.internal.graphics

/**
 * OpenGL ES implementation of CommandEncoder.
 */
internal object GLCommandEncoder : CommandEncoder
