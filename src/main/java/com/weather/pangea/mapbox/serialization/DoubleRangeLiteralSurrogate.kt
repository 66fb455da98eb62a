package com.weather.pangea.mapbox.serialization

import com.weather.pangea.core.DoubleRange
import com.weather.pangea.visual.CalculatedDoubleRange
import com.weather.pangea.visual.DoubleRangeLiteral
import kotlinx.serialization.Serializable

/**
 * The array shape of a range: read through DoubleRangeLiteralSurrogateSerializer.
 */
@Serializable(DoubleRangeLiteralSurrogateSerializer::class)
internal class DoubleRangeLiteralSurrogate(private val value: DoubleRange) : CalculatedDoubleRangeSurrogate() {
    override fun toCalculatedDoubleRange(): CalculatedDoubleRange = DoubleRangeLiteral(value)
}
