/*
 * Sealed base for the JSON shapes of a CalculatedDouble, each converting itself back.
 */
package com.weather.pangea.mapbox.serialization

import com.weather.pangea.visual.CalculatedDouble
import kotlinx.serialization.Serializable

@Serializable
sealed class CalculatedDoubleSurrogate {
    internal abstract fun toCalculatedDouble(): CalculatedDouble
}
