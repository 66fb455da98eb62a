/*
 * Converts Reasons to and from a JSON object with three string fields and one integer field.
 * fromJson matches each key by its index in options, fills nullable locals and skips unknown keys.
 * Only after endObject does it build Reasons, throwing if any field was absent. One String adapter
 * is shared by category, color and description, and one Int adapter serves seconds. toJson writes
 * all four names in declaration order.
 */
package com.weather.corgikit.sdui.rendernodes.travel.flightDelay

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("unused")
class ReasonsJsonAdapter(moshi: Moshi) : JsonAdapter<Reasons>() {
    /**
     * selectName yields 0 for category through 3 for description, matching the branch numbers in
     * fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "category",
        "color",
        "seconds",
        "description"
    )

    /**
     * Shared by all three string fields; the "category" argument is only the field name supplied
     * with the lookup.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(
        String::class.java,
        emptySet(), "category"
    )

    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(
        Int::class.java,
        emptySet(), "seconds"
    )

    override fun toString(): String = buildString(29) {
        append("GeneratedJsonAdapter(").append("Reasons").append(')')
    }

    override fun fromJson(reader: JsonReader): Reasons {
        var category: String? = null
        var color: String? = null
        var seconds: Int? = null
        // Each local stays null until its key is read; a repeated key keeps the last value.
        var description: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A present key with a JSON null fails immediately, separately from the
                    // missing-key check below.
                    category = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "category",
                        "category",
                        reader
                    )
                }
                1 -> {
                    color = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "color",
                        "color",
                        reader
                    )
                }
                2 -> {
                    // seconds is read through the Int adapter, so "seconds": 90 yields 90.
                    seconds = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "seconds",
                        "seconds",
                        reader
                    )
                }
                3 -> {
                    // description also uses the shared string adapter, just like category and
                    // color.
                    description = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "description",
                        "description",
                        reader
                    )
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Unknown keys are consumed along with their values, leaving the reader on the
                    // next name.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Presence is checked only after the whole object is read; for example, an object lacking
        // color throws for color even if every other field is valid.
        return Reasons(
            category = category ?: throw Util.missingProperty("category", "category", reader),
            color = color ?: throw Util.missingProperty("color", "color", reader),
            seconds = seconds ?: throw Util.missingProperty("seconds", "seconds", reader),
            description = description ?: throw Util.missingProperty(
                "description",
                "description",
                reader
            )
        )
    }

    override fun toJson(writer: JsonWriter, value: Reasons?) {
        // Null input is rejected; wrap this adapter with nullSafe() to write a nullable Reasons.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("category")
        stringAdapter.toJson(writer, value.category)

        writer.name("color")
        stringAdapter.toJson(writer, value.color)

        writer.name("seconds")
        intAdapter.toJson(writer, value.seconds)

        writer.name("description")
        stringAdapter.toJson(writer, value.description)

        writer.endObject()
    }
}
