/*
 * Reads and writes ProviderData as a JSON object whose only recognized field is "name", using a
 * String adapter from the supplied Moshi. Parsing skips any other field and rejects a null name
 * immediately. It reports an absent name only after the closing brace.
 */
package com.weather.corgikit.sdui.viewdata

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ProviderDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ProviderData>() {
    private val options: JsonReader.Options = JsonReader.Options.of("name")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
        emptySet(), "name")

    /**
     * The capacity 34 is the exact length of "GeneratedJsonAdapter(ProviderData)".
     */
    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("ProviderData").append(')')
    }

    override fun fromJson(reader: JsonReader): ProviderData {
        var name: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                // If "name" appears more than once, the last value is kept.
                0 -> name = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name",
                    "name", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ProviderData(
            name = name ?: throw Util.missingProperty("name", "name", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: ProviderData?) {
        // Writing a null value throws, so nullable values need the nullSafe wrapper.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        this.stringAdapter.toJson(writer, value_.name)
        writer.endObject()
    }
}
