/*
 * Converts ActivityHub to and from a JSON object with four string keys. fromJson matches each key
 * to an index through options and stores the value in a nullable local. It builds the object only
 * after endObject. A key present with an explicit null throws unexpectedNull right away. A key
 * that never appears throws missingProperty at construction. toJson always writes all four keys in
 * a fixed order.
 */
package com.weather.corgikit.sdui.rendernodes.activityhub

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class ActivityHubJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ActivityHub>() {
    /**
     * The index of each name here must match the when branches in fromJson: 0 is ctaTitle through
     * 3 is id.
     */
    private val options: Options =
        Options.of("ctaTitle", "iconColor", "icon", "id")
    /**
     * One String adapter is shared by all four fields, since each is a non-null String.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "ctaTitle")

    /**
     * The 33 is the exact length of "GeneratedJsonAdapter(ActivityHub)", so the builder never
     * grows.
     */
    override fun toString(): String =
        buildString(33) {
            append("GeneratedJsonAdapter(").append("ActivityHub").append(')')
        }

    override fun fromJson(reader: JsonReader): ActivityHub {
        var ctaTitle: String? = null
        var iconColor: String? = null
        var icon: String? = null
        var id: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // If a key repeats, each occurrence overwrites the local, so the last value wins.
            when (reader.selectName(options)) {
                0 -> {
                    ctaTitle =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("ctaTitle", "ctaTitle", reader)
                }

                1 -> {
                    iconColor =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("iconColor", "iconColor", reader)
                }

                2 -> {
                    icon =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("icon", "icon", reader)
                }

                3 -> {
                    id =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Unknown keys and their values, nested ones included, are skipped, so extra
                    // server fields never fail parsing.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, {"ctaTitle":"a","icon":"b","id":"c"} reaches here with iconColor null and
        // throws missingProperty for iconColor.
        return ActivityHub(
            ctaTitle = ctaTitle ?: throw Util.missingProperty("ctaTitle", "ctaTitle", reader),
            iconColor = iconColor ?: throw Util.missingProperty("iconColor", "iconColor", reader),
            icon = icon ?: throw Util.missingProperty("icon", "icon", reader),
            id = id ?: throw Util.missingProperty("id", "id", reader),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: ActivityHub?,
    ) {
        // Null is rejected rather than written as JSON null. Callers that need nullable output
        // must wrap the adapter with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("ctaTitle")
        stringAdapter.toJson(writer, value_.ctaTitle)
        writer.name("iconColor")
        stringAdapter.toJson(writer, value_.iconColor)
        writer.name("icon")
        stringAdapter.toJson(writer, value_.icon)
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.endObject()
    }
}
