/*
 * Converts a core Point to a PointF, narrowing each coordinate to Float.
 */
@file:JvmName("PointFKt")

package com.weather.pangea.internal.graphics

import com.weather.pangea.core.Point

internal fun Point.toPointFloat(): PointF {
    return PointF(x.toFloat(), y.toFloat())
}
