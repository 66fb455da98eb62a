/*
 * Reads and writes SmartContentLabel as a JSON object, using one nullable String adapter for all
 * four keys. fromJson matches names against the option table and skips anything it does not know;
 * toJson emits the four keys in a fixed order.
 */
package com.weather.corgikit.sdui.viewdata

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class SmartContentLabelJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<SmartContentLabel>() {
    public override fun toString(): String = "GeneratedJsonAdapter(SmartContentLabel)"

    /**
     * Indices 0 to 3 here map to the when branches in fromJson, so both must change together.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("text", "color", "textColor", "category")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "text")

    public override fun fromJson(reader: JsonReader): SmartContentLabel {
        var text: String? = null
        var color: String? = null
        var textColor: String? = null
        var category: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> text = nullableStringAdapter.fromJson(reader)
                1 -> color = nullableStringAdapter.fromJson(reader)
                2 -> textColor = nullableStringAdapter.fromJson(reader)
                3 -> category = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // selectName does not consume a name it fails to match, so the name is skipped
                    // before its value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Missing keys leave their property null, so {"text":"Hot"} gives a label with only text
        // set.
        return SmartContentLabel(
            text = text,
            color = color,
            textColor = textColor,
            category = category
        )
    }

    public override fun toJson(writer: JsonWriter, value_: SmartContentLabel?) {
        if (value_ == null) {
            // A null label itself is refused; null fields are passed through to the String
            // adapter.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("text")
        nullableStringAdapter.toJson(writer, value_.text)
        writer.name("color")
        nullableStringAdapter.toJson(writer, value_.color)
        writer.name("textColor")
        nullableStringAdapter.toJson(writer, value_.textColor)
        writer.name("category")
        nullableStringAdapter.toJson(writer, value_.category)
        writer.endObject()
    }
}
