/*
 * Provides extension helpers that scale a Point between dp and pixels, and that rebuild an
 * AttributionDto from MapboxAttributionOptions, which reverses toMapboxAttributionOptions.
 */
@file:JvmName("AttributionDtoKt")

package com.weather.pangea.mapbox.serialization

import com.weather.pangea.core.Point
import com.weather.pangea.mapbox.MapboxAttributionOptions

/**
 * Multiplies x and y by density, and z too when it is present, so (10, 4) at density 2.0 gives
 * (20, 8).
 */
fun Point.convertDpToPixel(density: Double) =
    Point(x * density, y * density, z?.times(density))

/**
 * The reverse of [convertDpToPixel], for example (20, 8) at density 2.0 gives (10, 4).
 */
fun Point.convertPixelToDp(density: Double) =
    Point(x / density, y / density, z?.div(density))

/**
 * The pixel offset is divided back to dp here.
 */
internal fun MapboxAttributionOptions.toDto(density: Double): AttributionDto = AttributionDto(
    isEnabled = isEnabled,
    anchor = NullForUndefined(anchor),
    offset = NullForUndefined(offset?.convertPixelToDp(density))
)
