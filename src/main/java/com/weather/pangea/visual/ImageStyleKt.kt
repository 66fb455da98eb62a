@file:JvmName("ImageStyleKt")

package com.weather.pangea.visual

import com.weather.pangea.core.Point

internal val DEFAULT_OFFSET = Point(0.0, 0.0)

@Throws(IllegalArgumentException::class)
internal fun Double.requireScale() = this.also {
    require(this >= 0.0) {
        "Invalid scale, $this, value cannot be negative"
    }
}
