/*
 * Converts DataSavedToastConfiguration to and from a JSON object with Moshi. fromJson matches each
 * name against a fixed option table and decodes strings and ints through adapters taken from the
 * Moshi instance. It fails on an explicit null, or on any of the six properties still missing once
 * the object ends. toJson writes all six properties in one fixed order and refuses a null value.
 * No state is kept between calls beyond the options and adapters built at construction.
 */
package com.weather.corgikit.sdui.rendernodes.travel

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("DEPRECATION", "ClassName", "REDUNDANT_PROJECTION", "RedundantExplicitType",
    "LocalVariableName"
)
public class DataSavedToastConfigurationJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<DataSavedToastConfiguration>() {
    /**
     * selectName returns the index of a name in this list, so the when branches 0 to 5 depend on
     * this order; reordering the names without the branches would store values in the wrong
     * properties.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("backgroundColor",
        "bottomPadding", "duration", "image", "textColor", "title")

    /**
     * One String adapter is shared by all four text properties, and the Int adapter below by both
     * numeric ones.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "backgroundColor")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
        "bottomPadding")

    public override fun toString(): String = buildString(49) {
        append("GeneratedJsonAdapter(DataSavedToastConfiguration)")
    }

    /**
     * Each local starts null to mean not yet seen; a key that appears twice keeps its last value,
     * since each branch simply overwrites.
     */
    public override fun fromJson(reader: JsonReader): DataSavedToastConfiguration {
        var backgroundColor: String? = null
        var bottomPadding: Int? = null
        var duration: Int? = null
        var image: String? = null
        var textColor: String? = null
        var title: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // A key that is present with a JSON null throws here at once instead of being
                // treated as absent.
                0 -> backgroundColor = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("backgroundColor", "backgroundColor", reader)
                1 -> bottomPadding = intAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("bottomPadding", "bottomPadding", reader)
                2 -> duration = intAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("duration", "duration", reader)
                3 -> image = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("image", "image", reader)
                4 -> textColor = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("textColor", "textColor", reader)
                5 -> title = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("title", "title", reader)
                else -> {
                    
                }
            }
        }
        reader.endObject()
        // Any property never seen throws missingProperty; for example, an object holding only
        // title and image fails at backgroundColor, the first check.
        return DataSavedToastConfiguration(
            backgroundColor = backgroundColor ?: throw
                    Util.missingProperty("backgroundColor", "backgroundColor", reader),
            bottomPadding = bottomPadding ?: throw Util.missingProperty("bottomPadding",
                "bottomPadding", reader),
            duration = duration ?: throw Util.missingProperty("duration", "duration", reader),
            image = image ?: throw Util.missingProperty("image", "image", reader),
            textColor = textColor ?: throw Util.missingProperty("textColor", "textColor", reader),
            title = title ?: throw Util.missingProperty("title", "title", reader),
        )
    }

    /**
     * A null value throws instead of writing JSON null; nullable output needs this adapter wrapped
     * with nullSafe.
     */
    public override fun toJson(writer: JsonWriter, value_: DataSavedToastConfiguration?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("backgroundColor")
        stringAdapter.toJson(writer, value_.backgroundColor)
        writer.name("bottomPadding")
        intAdapter.toJson(writer, value_.bottomPadding)
        writer.name("duration")
        intAdapter.toJson(writer, value_.duration)
        writer.name("image")
        stringAdapter.toJson(writer, value_.image)
        writer.name("textColor")
        stringAdapter.toJson(writer, value_.textColor)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.endObject()
    }
}
