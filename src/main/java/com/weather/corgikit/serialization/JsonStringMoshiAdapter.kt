/*
 * Passes a JSON value through as raw JSON text: reading captures the whole next value as a string,
 * and writing copies a string into the output unchanged.
 */
package com.weather.corgikit.serialization

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter

private class JsonStringMoshiAdapter : JsonAdapter<String>() {
    override fun fromJson(reader: JsonReader): String? =
        if (reader.peek() == JsonReader.Token.NULL) {
            reader.nextNull<String>()
        } else {
            reader.nextSource().readByteString().utf8()
        }

    override fun toJson(writer: JsonWriter, value: String?) {
        // The string is written verbatim, so it must already be valid JSON.
        if (value == null) writer.nullValue() else writer.valueSink().use { it.writeUtf8(value) }
    }
}
