/*
 * Moshi adapter mapping ActionExecutionOutboundMessagePayload's value and message to JSON keys of
 * the same names. value uses a non-null String adapter and message a nullable one, both from the
 * same Moshi lookup for String.
 */
package com.weather.corgikit.privacy.jsbridge.messages

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@OptIn(ExperimentalStdlibApi::class)
class ActionExecutionOutboundMessagePayloadJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ActionExecutionOutboundMessagePayload>() {
    /**
     * selectName returns 0 for value, 1 for message and -1 for anything else.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("value", "message")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "value"
    )

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "message"
    )

    override fun toString(): String = buildString(59) {
        append("GeneratedJsonAdapter(").append("ActionExecutionOutboundMessagePayload)")
    }

    override fun fromJson(reader: JsonReader): ActionExecutionOutboundMessagePayload {
        var value1: String? = null
        var message1: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(
                options
            )) {
                // An explicit null for value throws a JsonDataException naming the field. A
                // repeated key overwrites the earlier value.
                0 ->
                    value1 = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "value__",
                        "value",
                        reader
                    )

                // A null or absent message both leave the field null.
                1 -> message1 = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A missing value throws, so {"message":"x"} fails, while {"value":"a"} yields a null
        // message.
        return ActionExecutionOutboundMessagePayload(
            value = value1 ?: throw Util.missingProperty("value__", "value", reader),
            message = message1
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: ActionExecutionOutboundMessagePayload?
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("value")
        stringAdapter.toJson(writer, value_.value)
        // A null message is written through nullValue, so whether the key appears depends on the
        // writer's serializeNulls setting.
        writer.name("message")
        nullableStringAdapter.toJson(writer, value_.message)
        writer.endObject()
    }
}
