/*
 * Decodes a sun feature time string into either an instant proxy or a time range proxy, reading
 * every time as epoch milliseconds. deserialize removes the parts in order: first an optional
 * iteration after the first colon, then an optional runtime before the first slash, then an
 * optional end time after the first hyphen. Encoding is not provided, and serialize throws.
 */
package com.weather.pangea.source.feature

import com.weather.pangea.core.ComparableRange
import kotlin.time.Instant
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

internal object SunFeatureTimeSerializer : KSerializer<SunFeatureDataTimeProxy> {

    private fun separateIteration(input: String): Pair<String, Int?> {
        val segments = input.split(":", limit = 2)
        val iteration = if (segments.size == 2) {
            segments[1].toInt()
        } else {
            null
        }
        return segments[0] to iteration
    }

    private fun separateRuntime(input: String): Pair<String, Instant?> {
        val segments = input.split("/", limit = 2)
        return if (segments.size == 2) {
            Pair(segments[1], segments[0].toInstant())
        } else {
            Pair(segments[0], null)
        }
    }

    private fun String.toInstant(): Instant {
        return Instant.fromEpochMilliseconds(this.toLong())
    }

    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor(SunFeatureTimeSerializer::class.simpleName!!, PrimitiveKind.STRING)

    override fun serialize(encoder: Encoder, value: SunFeatureDataTimeProxy) {
        throw IllegalStateException("serialization not supported")
    }

    override fun deserialize(decoder: Decoder): SunFeatureDataTimeProxy {
        // Epoch millis as "[runtime/]time[-endTime][:iteration]"
        val input = decoder.decodeString()
        // For example, "1000/2000-3000:2" gives iteration 2 and "1000/2000-3000", then runtime
        // 1000 ms and "2000-3000", then a range from 2000 to 3000 ms. Non-numeric parts throw
        // NumberFormatException from toInt or toLong.
        val (timeString, iteration) = separateIteration(input)
        val (timeSegment, runtime) = separateRuntime(timeString)
        val timeSegments = timeSegment.split("-", limit = 2)
        return if (timeSegments.size == 2) {
            // The unchanged input string is passed along with the parsed parts.
            SunFeatureDataTimeRangeProxy(input, ComparableRange(timeSegments[0].toInstant(), timeSegments[1].toInstant()), runtime, iteration)
        } else {
            SunFeatureDataTimeInstantProxy(input, timeSegments[0].toInstant(), runtime, iteration)
        }
    }
}
