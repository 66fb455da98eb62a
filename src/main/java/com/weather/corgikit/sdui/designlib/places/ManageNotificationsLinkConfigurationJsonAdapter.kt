/*
 * Converts ManageNotificationsLinkConfiguration to and from a JSON object with two required keys,
 * title and onTap. Reading scans the keys, keeps each value in a nullable local, skips unknown
 * keys, and builds the object only after the closing brace. Writing emits both keys in fixed
 * order. String and Action conversion goes to adapters that are taken from the Moshi instance
 * once, at construction.
 */
package com.weather.corgikit.sdui.designlib.places

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.weather.corgikit.sdui.actions.Action

class ManageNotificationsLinkConfigurationJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ManageNotificationsLinkConfiguration>() {
    /**
     * The order here fixes what selectName returns: 0 for title and 1 for onTap.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("title", "onTap")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(
        String::class.java,
        emptySet(),
        "title"
    )
    private val actionAdapter: JsonAdapter<Action> = moshi.adapter<Action>(
        Action::class.java,
        emptySet(),
        "onTap"
    )

    override fun fromJson(reader: JsonReader): ManageNotificationsLinkConfiguration {
        var title: String? = null
        var onTap: Action? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null fails here, while a key that never appears fails later as
                // a missing property.
                0 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "title",
                    "title",
                    reader
                )
                1 -> onTap = actionAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "onTap",
                    "onTap",
                    reader
                )
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping the value as well keeps the reader positioned on the next name.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If a key appears twice, the last value wins, because each match overwrites the local.
        return ManageNotificationsLinkConfiguration(
            title = title ?: throw Util.missingProperty("title", "title", reader),
            onTap = onTap ?: throw Util.missingProperty("onTap", "onTap", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: ManageNotificationsLinkConfiguration?) {
        // The adapter itself rejects null; callers must wrap it with nullSafe() to write nullable
        // values.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("onTap")
        actionAdapter.toJson(writer, value_.onTap)
        writer.endObject()
    }

    override fun toString(): String = buildString(58) {
        append("GeneratedJsonAdapter(").append("ManageNotificationsLinkConfiguration")
        append(')')
    }
}
