/*
 * Converts DriveToViewActionMessage to and from a JSON object with required "type" and "payload"
 * keys. fromJson fills local slots as keys arrive in any order, with the last duplicate winning,
 * then checks that both are set before calling the constructor. toJson writes type first, then
 * payload through the payload's own adapter.
 */
package com.weather.corgikit.privacy.jsbridge.messages

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class DriveToViewActionMessageJsonAdapter(moshi: Moshi) : JsonAdapter<DriveToViewActionMessage>() {

    private val options: JsonReader.Options = JsonReader.Options.of("type", "payload")

    /**
     * The trailing name only labels error messages; the same adapter both reads and writes "type".
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "type")

    private val driveToViewActionMessagePayloadAdapter: JsonAdapter<DriveToViewActionMessagePayload> =
        moshi.adapter(DriveToViewActionMessagePayload::class.java, emptySet(), "payload")

    override fun toString(): String = "GeneratedJsonAdapter(DriveToViewActionMessage)"

    override fun fromJson(reader: JsonReader): DriveToViewActionMessage {
        var type: String? = null
        var payload: DriveToViewActionMessagePayload? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Index 0 is "type" and 1 is "payload", matching their order in options.
                0 -> type = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("type", "type", reader)
                1 -> payload = driveToViewActionMessagePayloadAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("payload", "payload", reader)
                -1 -> {
                    // Unrecognised keys are skipped whole, including any nested objects or arrays.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A missing key throws missingProperty, and type is checked first, so a message lacking
        // both keys reports "type".
        return DriveToViewActionMessage(
            type = type ?: throw Util.missingProperty("type", "type", reader),
            payload = payload ?: throw Util.missingProperty("payload", "payload", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: DriveToViewActionMessage?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.name("payload")
        driveToViewActionMessagePayloadAdapter.toJson(writer, value_.payload)
        writer.endObject()
    }
}
