/*
 * Converts a Text value to and from a JSON object with four optional string keys, using Moshi.
 * fromJson reads the object once, matches each key against a fixed options table, and hands every
 * value to one shared nullable-string adapter. Keys that are absent leave their property null.
 * toJson writes all four keys in a fixed order.
 */
package com.weather.corgikit.sdui.viewdata

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class TextJsonAdapter(moshi: Moshi) : JsonAdapter<Text>() {
    /**
     * The order here sets the indexes that selectName returns (0 languageCode through 3 overview),
     * so it must stay in step with the when branches below.
     */
    private val options = JsonReader.Options.of("languageCode", "description", "instruction", "overview")
    /**
     * One nullable String adapter serves all four properties, so a JSON null reads back as a null
     * property.
     */
    private val nullableStringAdapter = moshi.adapter<String?>(String::class.java, emptySet(), "languageCode")

    override fun toString() = "GeneratedJsonAdapter(Text)"

    override fun fromJson(reader: JsonReader): Text {
        var languageCode: String? = null
        var description: String? = null
        var instruction: String? = null
        var overview: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // If a key appears twice, the later value overwrites the earlier one.
            when (reader.selectName(options)) {
                0 -> {
                    languageCode = nullableStringAdapter.fromJson(reader)
                }
                1 -> {
                    description = nullableStringAdapter.fromJson(reader)
                }
                2 -> {
                    instruction = nullableStringAdapter.fromJson(reader)
                }
                3 -> {
                    overview = nullableStringAdapter.fromJson(reader)
                }
                -1 -> {
                    // A key not in options gives -1, and both the name and its value are skipped,
                    // so extra keys do not break parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Text(
            languageCode = languageCode,
            description = description,
            instruction = instruction,
            overview = overview,
        )
    }

    override fun toJson(writer: JsonWriter, value_: Text?) {
        // Only a null root is rejected; null properties are still passed to the string adapter
        // rather than left out.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("languageCode")
        nullableStringAdapter.toJson(writer, value_.languageCode)
        writer.name("description")
        nullableStringAdapter.toJson(writer, value_.description)
        writer.name("instruction")
        nullableStringAdapter.toJson(writer, value_.instruction)
        writer.name("overview")
        nullableStringAdapter.toJson(writer, value_.overview)
        writer.endObject()
    }
}
