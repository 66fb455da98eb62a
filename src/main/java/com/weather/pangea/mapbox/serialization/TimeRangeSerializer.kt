/*
 * Converts a range of Instants to and from a DoubleRange of epoch milliseconds. The actual reading
 * and writing, and the descriptor, come from NumberRangeSerializer.
 */
package com.weather.pangea.mapbox.serialization

import com.weather.pangea.core.ComparableRange
import com.weather.pangea.core.DoubleRange
import kotlin.time.Instant
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * A serializer for a [ComparableRange] of [Instant], stored as a range of epoch milliseconds.
 */
internal object TimeRangeSerializer : KSerializer<ComparableRange<Instant>> {

    private val surrogateSerializer = NumberRangeSerializer

    override fun deserialize(decoder: Decoder): ComparableRange<Instant> {
        val range: DoubleRange = surrogateSerializer.deserialize(decoder)
        // Each bound is truncated toward zero by toLong, so 1500.9 becomes the instant 1500 ms
        // after the epoch and any fraction of a millisecond is lost.
        return ComparableRange(
            Instant.fromEpochMilliseconds(range.first.toLong()),
            Instant.fromEpochMilliseconds(range.last.toLong())
        )
    }

    override fun serialize(encoder: Encoder, value: ComparableRange<Instant>) {
        // Start and endInclusive become the range's first and last, the same ends the read path
        // takes them from.
        surrogateSerializer.serialize(
            encoder,
            DoubleRange(
                value.start.toEpochMilliseconds().toDouble(),
                value.endInclusive.toEpochMilliseconds().toDouble()
            )
        )
    }

    override val descriptor: SerialDescriptor
        get() = surrogateSerializer.descriptor
}
