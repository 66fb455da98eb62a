/*
 * Reads and writes DeleteOutboundSuccessMessage as a JSON object holding a single required
 * "payload" key, handing the nested object to the adapter Moshi supplies for
 * DeleteOutboundMessagePayload. fromJson collects the key in a loop and builds the message only
 * after endObject, and toJson writes the same key back.
 */
package com.weather.corgikit.privacy.jsbridge.messages

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class DeleteOutboundSuccessMessageJsonAdapter(moshi: Moshi) : JsonAdapter<DeleteOutboundSuccessMessage>() {

    /**
     * selectName returns index 0 for "payload" and -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("payload")

    private val deleteOutboundMessagePayloadAdapter: JsonAdapter<DeleteOutboundMessagePayload> =
        moshi.adapter(DeleteOutboundMessagePayload::class.java, emptySet(), "payload")

    override fun toString(): String = "GeneratedJsonAdapter(DeleteOutboundSuccessMessage)"

    override fun fromJson(reader: JsonReader): DeleteOutboundSuccessMessage {
        var payload: DeleteOutboundMessagePayload? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null throws here at once, and an absent key is caught after the
                // loop, so neither case yields a null payload.
                0 -> payload = deleteOutboundMessagePayloadAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("payload", "payload", reader)
                -1 -> {
                    // Unknown keys are consumed, name and value, so the loop stays aligned on the
                    // next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return DeleteOutboundSuccessMessage(
            payload = payload ?: throw Util.missingProperty("payload", "payload", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: DeleteOutboundSuccessMessage?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("payload")
        deleteOutboundMessagePayloadAdapter.toJson(writer, value_.payload)
        writer.endObject()
    }
}
