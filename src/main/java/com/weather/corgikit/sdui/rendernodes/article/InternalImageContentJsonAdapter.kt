/*
 * Reads and writes InternalImageContent as a JSON object with caption, title and variants keys.
 * The options table fixes the key order, so selectName returns 0, 1 or 2 for those names and -1
 * for any other name. fromJson uses that index to route each value to its nullable adapter, and
 * one string adapter serves both caption and title. toJson names the three fields in order and
 * refuses a null object itself.
 */
package com.weather.corgikit.sdui.rendernodes.article

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.weather.corgikit.sdui.viewdata.Variants

public class InternalImageContentJsonAdapter(
    moshi: Moshi
) : JsonAdapter<InternalImageContent>() {
    private val options: JsonReader.Options = JsonReader.Options.of("caption", "title", "variants")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
            String::class.java, emptySet(),
            "caption",
        )

    private val nullableVariantsAdapter: JsonAdapter<Variants?> = moshi.adapter(
            Variants::class.java, emptySet(),
            "variants",
        )

    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("InternalImageContent").append(')')
    }

    override fun fromJson(reader: JsonReader): InternalImageContent {
        var caption: String? = null
        var title: String? = null
        var variants: Variants? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Missing keys leave their field null, and a repeated key keeps the last value read.
            when (reader.selectName(options)) {
                0 -> caption = nullableStringAdapter.fromJson(reader)
                1 -> title = nullableStringAdapter.fromJson(reader)
                2 -> variants = nullableVariantsAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return InternalImageContent(
            caption = caption,
            title = title,
            variants = variants,
        )
    }

    override fun toJson(writer: JsonWriter, value_: InternalImageContent?) {
        if (
            value_ == null
        ) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("caption")
        // Whether null values are actually written depends on the writer's serializeNulls setting.
        nullableStringAdapter.toJson(writer, value_.caption)
        writer.name("title")
        nullableStringAdapter.toJson(writer, value_.title)
        writer.name("variants")
        nullableVariantsAdapter.toJson(writer, value_.variants)
        writer.endObject()
    }
}
