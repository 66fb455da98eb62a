/*
 * Supplies the library's CommandBuffer instance through a factory function.
 */
@file:JvmName("GLCommandBufferKt")

package com.weather.pangea.internal.graphics

import com.weather.pangea.core.InternalPangeaApi

@InternalPangeaApi
fun CommandBuffer(): CommandBuffer = GLCommandBuffer
