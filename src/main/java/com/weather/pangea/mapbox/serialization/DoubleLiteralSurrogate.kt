/*
 * Surrogate that holds a plain double and turns it into a DoubleLiteral calculated value.
 */
package com.weather.pangea.mapbox.serialization

import com.weather.pangea.visual.DoubleLiteral
import kotlinx.serialization.Serializable

/**
 * Uses DoubleLiteralSurrogateSerializer in place of the generated serializer.
 */
@Serializable(DoubleLiteralSurrogateSerializer::class)
internal class DoubleLiteralSurrogate(private val value: Double) : CalculatedDoubleSurrogate() {
    override fun toCalculatedDouble(): DoubleLiteral = DoubleLiteral(value)
}
