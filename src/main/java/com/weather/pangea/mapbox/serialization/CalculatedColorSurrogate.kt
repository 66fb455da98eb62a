/*
 * Sealed base for serializable color surrogates, each converting itself back into a calculated
 * color.
 */
package com.weather.pangea.mapbox.serialization

import com.weather.pangea.visual.CalculatedColor
import kotlinx.serialization.Serializable

@Serializable
public sealed class CalculatedColorSurrogate {
    internal abstract fun toCalculatedColor(): CalculatedColor
}
