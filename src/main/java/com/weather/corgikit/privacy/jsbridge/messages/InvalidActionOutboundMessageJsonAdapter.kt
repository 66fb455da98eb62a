/*
 * Reads and writes InvalidActionOutboundMessage as a JSON object with one required "payload" key.
 * The payload is delegated to the Moshi adapter for InvalidActionOutboundMessagePayload, which is
 * looked up once at construction. Any other key, "type" included, is skipped when reading. Writing
 * emits only "payload" and leaves out the type string.
 */
package com.weather.corgikit.privacy.jsbridge.messages

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class InvalidActionOutboundMessageJsonAdapter(moshi: Moshi) :
    JsonAdapter<InvalidActionOutboundMessage>() {

    /**
     * Option 0 is "payload"; every other key maps to -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("payload")

    private val invalidActionOutboundMessagePayloadAdapter:
            JsonAdapter<InvalidActionOutboundMessagePayload> =
        moshi.adapter(InvalidActionOutboundMessagePayload::class.java, emptySet(), "payload")

    override fun fromJson(reader: JsonReader): InvalidActionOutboundMessage {
        var payload: InvalidActionOutboundMessagePayload? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A payload given as JSON null throws immediately, and a repeated key keeps the
                // last value.
                0 -> payload = invalidActionOutboundMessagePayloadAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("payload", "payload", reader)
                -1 -> {
                    // The name and the entire value are skipped, so unknown nested structures are
                    // passed over.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An absent payload throws only after endObject, with the reader at the end of the object.
        return InvalidActionOutboundMessage(
            payload = payload ?: throw Util.missingProperty("payload", "payload", reader)
        )
    }

    /**
     * A null value_ throws; callers needing null must use nullSafe.
     */
    override fun toJson(writer: JsonWriter, value_: InvalidActionOutboundMessage?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("payload")
        invalidActionOutboundMessagePayloadAdapter.toJson(writer, value_.payload)
        writer.endObject()
    }

    /**
     * A capacity of 50 matches the label length: 21 + 28 + 1.
     */
    override fun toString(): String = buildString(50) {
        append("GeneratedJsonAdapter(").append("InvalidActionOutboundMessage").append(')')
    }
}
