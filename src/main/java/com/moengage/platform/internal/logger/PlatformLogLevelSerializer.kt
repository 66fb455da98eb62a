/*
 * Converts PlatformLogLevel to and from its plain integer level, so encoded data holds a number
 * and decoding reuses fromInt.
 */
package com.moengage.platform.internal.logger

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

public object PlatformLogLevelSerializer : KSerializer<PlatformLogLevel> {

    /**
     * A primitive INT descriptor makes formats such as JSON write a bare number.
     */
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("PlatformLogLevel", PrimitiveKind.INT)

    /**
     * Unknown integers, such as 9 or -1, decode to noLog instead of failing.
     */
    override fun deserialize(decoder: Decoder): PlatformLogLevel =
        PlatformLogLevel.fromInt(decoder.decodeInt())

    override fun serialize(encoder: Encoder, value: PlatformLogLevel) =
        encoder.encodeInt(value.level)
}
