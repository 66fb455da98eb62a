/*
 * Converts CategoryData to and from a JSON object with optional "title" and "link" string keys,
 * using one string adapter for both. fromJson fills local variables key by key and builds the
 * object once the closing brace is consumed; toJson emits both keys in a fixed order.
 */
package com.weather.corgikit.sdui.viewdata

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class CategoryDataJsonAdapter(moshi: Moshi) : JsonAdapter<CategoryData>() {

    /**
     * Position in this list is the index selectName returns, so 0 means title and 1 means link in
     * fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("title", "link")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "title")

    override fun toString(): String = "GeneratedJsonAdapter(CategoryData)"

    override fun fromJson(reader: JsonReader): CategoryData {
        var title: String? = null
        var link: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> title = nullableStringAdapter.fromJson(reader)
                1 -> link = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // An unknown name is left unread by selectName, so both it and its value are
                    // skipped; {"title":"A","x":1} gives title "A" and link null.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return CategoryData(title, link)
    }

    override fun toJson(writer: JsonWriter, value_: CategoryData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        nullableStringAdapter.toJson(writer, value_.title)
        writer.name("link")
        nullableStringAdapter.toJson(writer, value_.link)
        writer.endObject()
    }
}
