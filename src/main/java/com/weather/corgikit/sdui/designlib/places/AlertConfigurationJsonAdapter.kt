/*
 * Reads and writes AlertConfiguration as a JSON object of four strings with Moshi's streaming API.
 * fromJson matches each name against a prebuilt options table and decodes each value with one
 * shared String adapter. It skips unknown names. Every field is required and non-null, so either a
 * JSON null or an absent key throws. toJson writes the four fields in a fixed order.
 */
package com.weather.corgikit.sdui.designlib.places

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AlertConfigurationJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<AlertConfiguration>() {
    /**
     * Option indices 0 to 3 follow this order, and the branches in fromJson depend on it, so
     * reordering these names would assign values to the wrong fields.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("title", "button1Text", "button2Text", "description")
    /**
     * A single String adapter decodes and encodes all four fields.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "title",
        )

    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(")
        append("AlertConfiguration")
        append(')')
    }

    override fun fromJson(reader: JsonReader): AlertConfiguration {
        // Locals start as null so that, after the loop, a null means the key never appeared.
        var title: String? = null
        var button1Text: String? = null
        var button2Text: String? = null
        var description: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the matching option index, or -1 for a name not in the table. For
            // example, an extra "icon" key goes to the skip branch.
            when (reader.selectName(options)) {
                // An explicit JSON null throws unexpectedNull here, which is separate from the
                // missing-key check after the loop.
                0 -> title = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "title",
                        "title",
                        reader,
                    )

                1 -> button1Text = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "button1Text",
                        "button1Text",
                        reader,
                    )

                2 -> button2Text = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "button2Text",
                        "button2Text",
                        reader,
                    )

                3 -> description = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "description",
                        "description",
                        reader,
                    )

                -1 -> {
                    // Both the unknown name and its value are skipped so that the reader lands on
                    // the next name.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Any field still null was absent, so missingProperty reports it. A repeated key keeps its
        // last value.
        return AlertConfiguration(
            title = title ?: throw Util.missingProperty("title", "title", reader),
            button1Text =
                button1Text ?: throw Util.missingProperty(
                    "button1Text",
                    "button1Text",
                    reader,
                ),
            button2Text =
                button2Text ?: throw Util.missingProperty(
                    "button2Text",
                    "button2Text",
                    reader,
                ),
            description =
                description ?: throw Util.missingProperty(
                    "description",
                    "description",
                    reader,
                ),
        )
    }

    override fun toJson(writer: JsonWriter, value_: AlertConfiguration?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("button1Text")
        stringAdapter.toJson(writer, value_.button1Text)
        writer.name("button2Text")
        stringAdapter.toJson(writer, value_.button2Text)
        writer.name("description")
        stringAdapter.toJson(writer, value_.description)
        writer.endObject()
    }
}
