/*
 * Converts CalculatedDoubleRange values to and from JSON through surrogate classes, with
 * CalculatedDoubleRangeSurrogateSerializer doing the JSON work. Reading decodes a surrogate and
 * turns it into a range. Writing maps both range kinds to a DoubleRangeResolverSurrogate, so every
 * range is written in the object form.
 */
package com.weather.pangea.mapbox.serialization

import com.weather.pangea.visual.CalculatedDoubleRange
import com.weather.pangea.visual.DoubleLiteral
import com.weather.pangea.visual.DoubleRangeLiteral
import com.weather.pangea.visual.DoubleRangeResolver
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object CalculatedDoubleRangeSerializer : KSerializer<CalculatedDoubleRange> {
    /**
     * One instance serves the descriptor, reading and writing, so the declared shape matches what
     * is read and written.
     */
    private val surrogateSerializer: CalculatedDoubleRangeSurrogateSerializer
            = CalculatedDoubleRangeSurrogateSerializer()
    override val descriptor: SerialDescriptor get() = surrogateSerializer.descriptor
    override fun deserialize(decoder: Decoder): CalculatedDoubleRange =
        surrogateSerializer.deserialize(decoder).toCalculatedDoubleRange()
    override fun serialize(encoder: Encoder, value: CalculatedDoubleRange) = when (value) {
        is DoubleRangeLiteral -> {
            // A literal range has its bounds wrapped as DoubleLiteral values, so 1..5 becomes
            // start 1.0 and end 5.0, written as an object and not as an array.
            surrogateSerializer.serialize(encoder, DoubleRangeResolverSurrogate(
                start = DoubleLiteral(value.value.start.toDouble()),
                end = DoubleLiteral(value.value.endInclusive.toDouble()),
            ))
        }
        is DoubleRangeResolver -> {
            surrogateSerializer.serialize(encoder, DoubleRangeResolverSurrogate(
                start = value.start,
                end = value.endInclusive,
            ))
        }
    }
}
