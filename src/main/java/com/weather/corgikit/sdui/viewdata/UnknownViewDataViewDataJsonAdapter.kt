/*
 * Converts UnknownViewDataViewData to and from a JSON object that holds only a key string.
 * fromJson skips any other names and falls back to the class default when the key is absent.
 * toJson always writes the key.
 */
package com.weather.corgikit.sdui.viewdata

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class UnknownViewDataViewDataJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<UnknownViewDataViewData>() {
    private val options: JsonReader.Options = JsonReader.Options.of("key")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "key")

    override fun toString(): String = "GeneratedJsonAdapter(UnknownViewDataViewData)"

    override fun fromJson(reader: JsonReader): UnknownViewDataViewData {
        reader.beginObject()
        var key: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null is rejected, unlike an absent key: {"key":null} throws, {} gives key
                // "null" and {"key":"a","x":1} gives "a".
                0 ->
                    key =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("key", "key", reader)
                -1 -> {
                    // Skipping the name and then the value leaves the reader at the next member.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Without a "key" field the class default applies.
        return if (key != null) {
            UnknownViewDataViewData(key)
        } else {
            UnknownViewDataViewData()
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value: UnknownViewDataViewData?,
    ) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("key")
        stringAdapter.toJson(writer, value.key)
        writer.endObject()
    }
}
