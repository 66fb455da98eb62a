/*
 * Reads a validity from a single number of milliseconds, treating it as a span looking backward
 * with no forward span. Encoding is not provided, and serialize throws.
 */
package com.weather.pangea.source.feature

import com.weather.pangea.data.Validity
import com.weather.pangea.time.TimeSpan
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

internal object SunFeatureValiditySerializer : KSerializer<Validity> {

    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor(SunFeatureValiditySerializer::class.simpleName!!, PrimitiveKind.LONG)

    override fun serialize(encoder: Encoder, value: Validity) {
        throw IllegalStateException("serialization not supported")
    }

    override fun deserialize(decoder: Decoder): Validity {
        val validityMillis = decoder.decodeLong()
        // For example, 3600000 yields backward = TimeSpan(milliseconds = 3600000) and forward =
        // TimeSpan.ZERO.
        val validity = TimeSpan(
            milliseconds = validityMillis,
        )
        return Validity(
            backward = validity,
            forward = TimeSpan.ZERO,
        )
    }
}
