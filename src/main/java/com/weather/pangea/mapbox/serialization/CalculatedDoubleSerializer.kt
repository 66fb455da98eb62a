/*
 * Converts CalculatedDouble values to and from JSON. Reading goes through
 * CalculatedDoubleSurrogateSerializer and then the surrogate's toCalculatedDouble. Writing chooses
 * a JSON shape for each kind so that the reader can tell the kinds apart again.
 */
package com.weather.pangea.mapbox.serialization

import com.weather.pangea.visual.CalculatedDouble
import com.weather.pangea.visual.DoubleLiteral
import com.weather.pangea.visual.DoubleStepList
import com.weather.pangea.visual.LinearFunction
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object CalculatedDoubleSerializer : KSerializer<CalculatedDouble> {
    private val surrogateSerializer: CalculatedDoubleSurrogateSerializer
            = CalculatedDoubleSurrogateSerializer()
    override val descriptor: SerialDescriptor get() = surrogateSerializer.descriptor
    override fun deserialize(decoder: Decoder): CalculatedDouble =
        surrogateSerializer.deserialize(decoder).toCalculatedDouble()
    override fun serialize(encoder: Encoder, value: CalculatedDouble) = when (value) {
        is DoubleStepList -> surrogateSerializer.serialize(encoder, value.toSurrogate())
        is DoubleLiteral -> Double.serializer().serialize(encoder, value.value)
        is LinearFunction -> LinearFunctionSurrogate.serializer().serialize(
            encoder, LinearFunctionSurrogate(value.slope, value.offset)
        )
    }
}
