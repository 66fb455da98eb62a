/*
 * Stores an Instant as one Long counting milliseconds since the Unix epoch and converts it back on
 * decode. It borrows the Long serializer's descriptor, so formats see a plain number.
 */
package com.weather.pangea.mapbox.serialization

import kotlin.time.Instant
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * Instant KSerializer
 */
internal object InstantSerializer : KSerializer<Instant> {
    private val contentSerializer: KSerializer<Long> = Long.serializer()
    override val descriptor: SerialDescriptor
        get() = contentSerializer.descriptor

    override fun deserialize(decoder: Decoder): Instant =
        Instant.fromEpochMilliseconds(contentSerializer.deserialize(decoder))

    override fun serialize(encoder: Encoder, value: Instant) {
        // toEpochMilliseconds drops sub-millisecond precision. For example, an instant 1.5 ms
        // after the epoch is written as 1 and reads back as exactly 1 ms.
        contentSerializer.serialize(encoder, value.toEpochMilliseconds())
    }
}
