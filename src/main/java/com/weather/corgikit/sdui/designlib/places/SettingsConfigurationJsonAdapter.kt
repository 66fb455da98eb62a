/*
 * Converts SettingsConfiguration to and from a JSON object with Moshi. fromJson matches each name
 * against the options table and reads both values through one shared String adapter. It builds the
 * object only after the closing brace. toJson writes both fields in a fixed order, and both fields
 * are required when reading.
 */
package com.weather.corgikit.sdui.designlib.places

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SettingsConfigurationJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SettingsConfiguration>() {
    /**
     * The position of each name here is the branch number selectName returns in fromJson: 0 is
     * title and 1 is iconName.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("title", "iconName")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "title")

    override fun toString(): String = buildString {
        append("GeneratedJsonAdapter(").append("SettingsConfiguration").append(')')
    }

    override fun fromJson(reader: JsonReader): SettingsConfiguration {
        var title: String? = null
        var iconName: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A title that is present but null fails here, while a missing title fails later
                // when the object is built. A repeated name overwrites the earlier value.
                0 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title",
                    "title", reader)
                1 -> iconName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "iconName", "iconName", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A field still null here means its name never appeared, and missingProperty throws.
        return SettingsConfiguration(
            title = title ?: throw Util.missingProperty("title", "title", reader),
            iconName = iconName ?: throw Util.missingProperty("iconName", "iconName", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: SettingsConfiguration?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("iconName")
        stringAdapter.toJson(writer, value_.iconName)
        writer.endObject()
    }
}
