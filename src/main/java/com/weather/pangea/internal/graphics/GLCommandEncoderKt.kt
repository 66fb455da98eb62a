/*
 * Supplies the library's CommandEncoder instance through a factory function.
 */
@file:JvmName("GLCommandEncoderKt")

package com.weather.pangea.internal.graphics

import com.weather.pangea.core.InternalPangeaApi

@InternalPangeaApi
fun CommandEncoder(): CommandEncoder = GLCommandEncoder
