/*
 * Decodes a required slope and offset and builds a LinearFunction from them, as one kind of
 * CalculatedDoubleSurrogate.
 */
package com.weather.pangea.mapbox.serialization

import com.weather.pangea.visual.LinearFunction
import kotlinx.serialization.Serializable

@Serializable
internal class LinearFunctionSurrogate(
    private val slope: Double,
    private val offset: Double
) : CalculatedDoubleSurrogate() {
    override fun toCalculatedDouble(): LinearFunction = LinearFunction(slope, offset)
}
