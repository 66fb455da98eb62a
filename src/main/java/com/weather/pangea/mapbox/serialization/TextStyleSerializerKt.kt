/*
 * Holds the shared default font and zero offset used by TextStyleDto.
 */
@file:JvmName("TextStyleSerializerKt")

package com.weather.pangea.mapbox.serialization

import com.weather.pangea.core.Point
import com.weather.pangea.visual.Font

internal val DEFAULT_FONT = Font()
internal val DEFAULT_OFFSET = Point(0.0, 0.0)
