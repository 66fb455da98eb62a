/*
 * Reads opacity as a plain double and rejects any value outside 0 to 1 inclusive.
 */
package com.weather.pangea.mapbox.serialization

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

internal object OpacitySerializer : KSerializer<Double> {
    private val surrogateSerializer: KSerializer<Double> = Double.serializer()
    override val descriptor: SerialDescriptor
        get() = surrogateSerializer.descriptor

    override fun deserialize(decoder: Decoder): Double {
        val value = surrogateSerializer.deserialize(decoder)
        // Both ends are allowed, so 0.0 and 1.0 pass, while 1.2 or NaN throws
        // IllegalArgumentException.
        require(value in 0.0..1.0) { "Invalid opacity, $value. Value must be >= 0 and <= 1" }
        return value
    }

    override fun serialize(encoder: Encoder, value: Double) {
        // Writing does no range check, so an out-of-range value encodes but cannot be decoded
        // back.
        surrogateSerializer.serialize(encoder, value)
    }
}
