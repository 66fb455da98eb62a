/*
 * Reads a TimeSpan from any JSON element, either a bare number of milliseconds or an object of
 * unit fields, and always writes the total as one millisecond number. Because it goes through
 * JsonElement.serializer, it only works with a JSON format.
 */
package com.weather.pangea.mapbox.serialization

import com.weather.pangea.time.TimeSpan
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.long

/**
 * A serializer for [TimeSpan]. Reads either a number of milliseconds or an object with days, hours, minutes, seconds
 * and milliseconds; writes a number of milliseconds.
 */
internal object TimeSpanSerializer : KSerializer<TimeSpan> {
    private val contentSerializer = JsonElement.serializer()

    override val descriptor: SerialDescriptor
        get() = contentSerializer.descriptor

    override fun deserialize(decoder: Decoder): TimeSpan {
        val json = contentSerializer.deserialize(decoder)
        // A primitive is read through its long accessor, which throws if its content is not a
        // whole number.
        return if (json is JsonPrimitive) {
            TimeSpan(milliseconds = json.long)
        } else if (json is JsonObject) {
            // Missing keys count as zero, so {"hours": 1, "minutes": 30} gives 90 minutes.
            TimeSpan(
                days = json.getLongOr0("days"),
                hours = json.getLongOr0("hours"),
                minutes = json.getLongOr0("minutes"),
                seconds = json.getLongOr0("seconds"),
                milliseconds = json.getLongOr0("milliseconds")
            )
        } else {
            throw IllegalArgumentException("Not a valid TimeSpan")
        }
    }

    override fun serialize(encoder: Encoder, value: TimeSpan) {
        contentSerializer.serialize(encoder, JsonPrimitive(value.inWholeMilliseconds))
    }

    /**
     * An absent key yields 0. A key that is present must hold a whole-number primitive, or the
     * read fails.
     */
    private fun JsonObject.getLongOr0(key: String) = get(key)?.jsonPrimitive?.long ?: 0L
}
