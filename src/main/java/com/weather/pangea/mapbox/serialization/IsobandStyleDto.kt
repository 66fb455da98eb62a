/*
 * Decoded isoband style whose color ColorSerializer reads into an Int, which toStyle wraps in an
 * IsobandStyle.
 */
package com.weather.pangea.mapbox.serialization

import com.weather.pangea.visual.IsobandStyle
import kotlinx.serialization.Serializable

@Serializable
class IsobandStyleDto(@Serializable(ColorSerializer::class) private val color: Int) {
    internal fun toStyle() = IsobandStyle(color)
}
