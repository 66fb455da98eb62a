/*
 * Reads and writes a StargazingCta as a flat JSON object with Moshi, sending all three string
 * fields through one shared nullable string adapter. fromJson matches each key against a fixed
 * option list and leaves any absent key null. toJson always writes all three keys, including null
 * values.
 */
package com.weather.corgikit.sdui.rendernodes.stargazing

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class StargazingCtaJsonAdapter(moshi: Moshi) : JsonAdapter<StargazingCta>() {
    /**
     * The order here sets the indices selectName returns: icon is 0, label is 1 and pageKey is 2.
     */
    private val options = JsonReader.Options.of("icon", "label", "pageKey")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "icon")

    override fun toString(): String {
        return buildString(35) { append("GeneratedJsonAdapter(").append("StargazingCta").append(')') }
    }

    override fun fromJson(reader: JsonReader): StargazingCta {
        var icon: String? = null
        var label: String? = null
        var pageKey: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // An unknown key gives -1, so its name and value are skipped and reading continues.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // If a key repeats, the later value overwrites the earlier one.
                0 -> icon = nullableStringAdapter.fromJson(reader)
                1 -> label = nullableStringAdapter.fromJson(reader)
                2 -> pageKey = nullableStringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return StargazingCta(icon, label, pageKey)
    }

    override fun toJson(writer: JsonWriter, value_: StargazingCta?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written in a fixed order, whatever order they were read in.
        writer.beginObject()
        writer.name("icon")
        nullableStringAdapter.toJson(writer, value_.icon)
        writer.name("label")
        nullableStringAdapter.toJson(writer, value_.label)
        writer.name("pageKey")
        nullableStringAdapter.toJson(writer, value_.pageKey)
        writer.endObject()
    }

}
