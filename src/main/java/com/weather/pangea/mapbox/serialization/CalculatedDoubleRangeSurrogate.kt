/*
 * Sealed base for the JSON shapes of a range, each converting itself into a CalculatedDoubleRange.
 */
package com.weather.pangea.mapbox.serialization

import com.weather.pangea.visual.CalculatedDoubleRange
import kotlinx.serialization.Serializable

@Serializable
internal sealed class CalculatedDoubleRangeSurrogate {
    internal abstract fun toCalculatedDoubleRange(): CalculatedDoubleRange
}
