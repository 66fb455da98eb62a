package com.weather.pangea.internal.graphics

/**
 * OpenGL ES implementation of CommandBuffer.
 */
internal object GLCommandBuffer : CommandBuffer
