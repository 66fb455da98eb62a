/*
 * Converts WebVideoData to and from a JSON object with optional "web" and "mweb" string fields,
 * using one nullable string adapter for both. Reading accepts missing names, explicit nulls and
 * extra names, and leaves any absent field null. Writing passes both fields to the writer in
 * order, web then mweb, including null values.
 */
package com.weather.corgikit.sdui.viewdata

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class WebVideoDataJsonAdapter(moshi: Moshi) : JsonAdapter<WebVideoData>() {
    /**
     * selectName returns 0 for "web", 1 for "mweb" and -1 for any other name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("web", "mweb")

    /**
     * This one adapter serves both fields; the "web" argument only labels lookup errors.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "web")

    override fun fromJson(reader: JsonReader): WebVideoData {
        reader.beginObject()
        var web: String? = null
        var mweb: String? = null
        // No presence or null checks follow this loop, so an empty object yields
        // WebVideoData(null, null), and a repeated name keeps its last value.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> web = nullableStringAdapter.fromJson(reader)
                1 -> mweb = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping both the name and its value keeps the reader aligned on the next
                    // name.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return WebVideoData(
            web = web,
            mweb = mweb
        )
    }

    override fun toJson(writer: JsonWriter, value_: WebVideoData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("web")
        nullableStringAdapter.toJson(writer, value_.web)
        writer.name("mweb")
        nullableStringAdapter.toJson(writer, value_.mweb)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(WebVideoData)"
    }
}
