/*
 * Checks that an image scale is not negative and returns the same value.
 */
@file:JvmName("ImageStyleKt")

package com.weather.pangea.visual

import com.weather.pangea.core.Point


@Throws(IllegalArgumentException::class)
internal fun Double.requireScale() = this.also {
    // Zero passes; NaN also fails this comparison and throws.
    require(this >= 0.0) {
        "Invalid scale, $this, value cannot be negative"
    }
}
