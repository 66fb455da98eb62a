/*
 * Declares the largest 16-bit unsigned value as a float and a 16-bit mask.
 */
@file:JvmName("GLRadarShaderDataBuilderKt")

package com.weather.pangea.internal.graphics.radar

private const val UINT16_MAX = 65535f
private const val UINT16_MASK = 0xFFFF
