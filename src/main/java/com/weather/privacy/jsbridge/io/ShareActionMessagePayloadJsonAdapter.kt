/*
 * Converts a ShareActionMessagePayload to and from a JSON object whose single required key is
 * "text". fromJson reads names in a loop, decodes "text" through a String adapter from Moshi, and
 * skips any other key with its value. toJson writes the one key back.
 */
package com.weather.privacy.jsbridge.io

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ShareActionMessagePayloadJsonAdapter(
    moshi: Moshi
) : JsonAdapter<com.weather.privacy.jsbridge.io.ShareActionMessagePayload>() {
    /**
     * selectName returns 0 for "text" and -1 for any other name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("text")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
            emptySet(), "text")

    override fun toString(): String = buildString(47) {
        append("GeneratedJsonAdapter(").append("ShareActionMessagePayload").append(')')
    }

    override fun fromJson(reader: JsonReader):
            com.weather.privacy.jsbridge.io.ShareActionMessagePayload {
        var text: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    text = stringAdapter.fromJson(reader)
                    if (text == null) {
                        // A "text" key holding JSON null is rejected here, separately from the
                        // case where the key is absent.
                        throw Util.unexpectedNull("text", "text", reader)
                    }
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue consumes the whole value, including nested objects or arrays, so
                    // unknown keys of any shape are ignored.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An object without "text", such as {}, reaches this point with text still null and throws
        // a missing-property error.
        return com.weather.privacy.jsbridge.io.ShareActionMessagePayload(
            text ?: throw Util.missingProperty("text", "text", reader)
        )
    }

    override fun toJson(writer: JsonWriter,
            value_: com.weather.privacy.jsbridge.io.ShareActionMessagePayload?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("text")
        stringAdapter.toJson(writer, value_.text)
        writer.endObject()
    }
}
