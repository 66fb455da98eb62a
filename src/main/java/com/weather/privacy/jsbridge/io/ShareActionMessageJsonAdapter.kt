/*
 * Converts a ShareActionMessage to and from a JSON object with two required keys, "type" and
 * "payload". Reading walks the object's names once, matches each against a prebuilt options table,
 * decodes "type" with a String adapter and "payload" with a nested adapter, and skips any other
 * key. Writing emits both keys in that fixed order. Both delegate adapters are fetched from the
 * Moshi instance once, in the constructor, and reused on every call.
 */
package com.weather.privacy.jsbridge.io

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ShareActionMessageJsonAdapter(
    moshi: Moshi
) : JsonAdapter<com.weather.privacy.jsbridge.io.ShareActionMessage>() {
    /**
     * The order here fixes what selectName returns: 0 for "type", 1 for "payload", and -1 for any
     * other name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("type", "payload")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
            emptySet(), "type")

    private val shareActionMessagePayloadAdapter:
            JsonAdapter<com.weather.privacy.jsbridge.io.ShareActionMessagePayload> =
            moshi.adapter<com.weather.privacy.jsbridge.io.ShareActionMessagePayload>(
            com.weather.privacy.jsbridge.io.ShareActionMessagePayload::class.java, emptySet(),
            "payload")

    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("ShareActionMessage").append(')')
    }

    override fun fromJson(reader: JsonReader): com.weather.privacy.jsbridge.io.ShareActionMessage {
        var type: String? = null
        var payload: ShareActionMessagePayload? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    type = stringAdapter.fromJson(reader)
                    if (type == null) {
                        // An explicit JSON null fails at once, even though the local variable is
                        // nullable; only an absent key reaches the missing-property check below.
                        throw Util.unexpectedNull("type", "type", reader)
                    }
                }
                1 -> {
                    payload = shareActionMessagePayloadAdapter.fromJson(reader)
                    if (payload == null) {
                        throw Util.unexpectedNull("payload", "payload", reader)
                    }
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key that never appeared leaves its local null, so the elvis throws; for example
        // {"type":"x"} fails on "payload". If a key repeats, the last value read wins.
        return com.weather.privacy.jsbridge.io.ShareActionMessage(
            type ?: throw Util.missingProperty("type", "type", reader),
            payload ?: throw Util.missingProperty("payload", "payload", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: com.weather.privacy.jsbridge.io.ShareActionMessage?) {
        if (value_ == null) {
            // Null is rejected rather than written as JSON null, so callers with nullable values
            // must wrap this adapter with nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.name("payload")
        shareActionMessagePayloadAdapter.toJson(writer, value_.payload)
        writer.endObject()
    }
}
