/*
 * Reads and writes DriveToViewOutboundSuccessMessage as a JSON object holding a single required
 * "payload" key. The payload itself is handled by the Moshi adapter for its class, looked up once
 * when this adapter is built. Reading ignores every other key, including any "type" key. Writing
 * emits only "payload", so the type string from OutboundMessage is not written by this adapter.
 */
package com.weather.corgikit.privacy.jsbridge.messages

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class DriveToViewOutboundSuccessMessageJsonAdapter(moshi: Moshi) :
    JsonAdapter<DriveToViewOutboundSuccessMessage>() {

    /**
     * Index 0 of these options is "payload"; selectName reports any other key as -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("payload")

    private val driveToViewOutboundMessagePayloadAdapter: JsonAdapter<DriveToViewOutboundMessagePayload> =
        moshi.adapter(DriveToViewOutboundMessagePayload::class.java, emptySet(), "payload")

    override fun fromJson(reader: JsonReader): DriveToViewOutboundSuccessMessage {
        var payload: DriveToViewOutboundMessagePayload? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // If "payload" appears twice, the later value overwrites the earlier one.
            when (reader.selectName(options)) {
                // A JSON null payload fails here, before the object has been fully read.
                0 -> payload = driveToViewOutboundMessagePayloadAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("payload", "payload", reader)
                -1 -> {
                    // Unknown keys and their whole values are skipped so nested objects do not
                    // break the loop.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A missing payload key is only detected after the whole object has been consumed.
        return DriveToViewOutboundSuccessMessage(
            payload = payload ?: throw Util.missingProperty("payload", "payload", reader)
        )
    }

    /**
     * Null values are rejected; a nullable field needs a nullSafe wrapper.
     */
    override fun toJson(writer: JsonWriter, value_: DriveToViewOutboundSuccessMessage?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("payload")
        driveToViewOutboundMessagePayloadAdapter.toJson(writer, value_.payload)
        writer.endObject()
    }

    /**
     * A capacity of 55 is exactly the label's length: 21 + 33 + 1.
     */
    override fun toString(): String = buildString(55) {
        append("GeneratedJsonAdapter(").append("DriveToViewOutboundSuccessMessage").append(')')
    }
}
