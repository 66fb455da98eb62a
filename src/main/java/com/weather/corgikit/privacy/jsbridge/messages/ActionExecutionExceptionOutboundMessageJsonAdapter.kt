/*
 * Moshi adapter that reads and writes ActionExecutionExceptionOutboundMessage as a JSON object
 * with one payload key. The nested object is handled by the adapter Moshi supplies for
 * ActionExecutionOutboundMessagePayload. Only payload is read or written; the FAILURE value given
 * to the base class does not appear in this JSON.
 */
package com.weather.corgikit.privacy.jsbridge.messages

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@OptIn(ExperimentalStdlibApi::class)
class ActionExecutionExceptionOutboundMessageJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ActionExecutionExceptionOutboundMessage>() {
    /**
     * selectName returns 0 for payload and -1 for any name not listed here.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("payload")

    private val actionExecutionOutboundMessagePayloadAdapter:
            JsonAdapter<ActionExecutionOutboundMessagePayload> =
        moshi.adapter(
            ActionExecutionOutboundMessagePayload::class.java,
            emptySet(),
            "payload"
        )

    override fun toString(): String = buildString(61) {
        append("GeneratedJsonAdapter(").append("ActionExecutionExceptionOutboundMessage)")
    }

    /**
     * A null payload or a missing payload both throw, so every decoded message has a payload.
     * Unknown keys are skipped, so {"x":1,"payload":{...}} ignores x and decodes payload.
     */
    override fun fromJson(reader: JsonReader): ActionExecutionExceptionOutboundMessage {
        var payload1: ActionExecutionOutboundMessagePayload? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(
                options
            )) {
                // If payload appears twice, the later value overwrites the earlier one.
                0 ->
                    payload1 = actionExecutionOutboundMessagePayloadAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "payload",
                        "payload",
                        reader
                    )

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ActionExecutionExceptionOutboundMessage(
            payload = payload1 ?: throw Util.missingProperty(
                "payload",
                "payload",
                reader
            )
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: ActionExecutionExceptionOutboundMessage?
    ) {
        // Null is rejected rather than written as JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("payload")
        actionExecutionOutboundMessagePayloadAdapter.toJson(
            writer,
            value_.payload
        )
        writer.endObject()
    }
}
