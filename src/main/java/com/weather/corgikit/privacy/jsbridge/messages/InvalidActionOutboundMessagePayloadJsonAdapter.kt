/*
 * Reads and writes InvalidActionOutboundMessagePayload as a JSON object with one optional
 * "message" string. Reading tolerates an absent key, which leaves message as null, and skips
 * unknown keys. Writing always emits the "message" name, even when the value is null.
 */
package com.weather.corgikit.privacy.jsbridge.messages

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class InvalidActionOutboundMessagePayloadJsonAdapter(moshi: Moshi) :
    JsonAdapter<InvalidActionOutboundMessagePayload>() {

    private val options: JsonReader.Options = JsonReader.Options.of("message")

    private val nullableStringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "message")

    override fun fromJson(reader: JsonReader): InvalidActionOutboundMessagePayload {
        // Starts as null, so a missing key yields a payload with a null message.
        var message: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // There is no null check here, unlike the required fields; a repeated key keeps
                // its last value.
                0 -> message = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return InvalidActionOutboundMessagePayload(message = message)
    }

    override fun toJson(writer: JsonWriter, value_: InvalidActionOutboundMessagePayload?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("message")
        nullableStringAdapter.toJson(writer, value_.message)
        writer.endObject()
    }

    /**
     * A capacity of 57 is the label's exact length: 21 + 35 + 1.
     */
    override fun toString(): String = buildString(57) {
        append("GeneratedJsonAdapter(").append("InvalidActionOutboundMessagePayload").append(')')
    }
}
