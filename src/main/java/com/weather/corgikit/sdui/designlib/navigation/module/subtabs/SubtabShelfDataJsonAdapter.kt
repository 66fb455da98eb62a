/*
 * Converts SubtabShelfData to and from a JSON object holding the string fields icon and pageKey.
 * Reading matches keys by index against a prepared options table, skips unknown keys, and throws
 * if either field is null or absent. Writing emits both keys in fixed order and rejects a null
 * value.
 */
package com.weather.corgikit.sdui.designlib.navigation.module.subtabs

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SubtabShelfDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SubtabShelfData>() {
    /**
     * The order here matters: selectName returns 0 for icon and 1 for pageKey, and the when
     * branches below rely on those indexes.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("icon", "pageKey")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "icon"
        )

    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(")
        append("SubtabShelfData")
        append(')')
    }

    override fun fromJson(reader: JsonReader): SubtabShelfData {
        var icon: String? = null
        var pageKey: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // An unrecognised key yields -1, and that key is skipped together with its value, so
            // extra fields are ignored.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit JSON null throws at once, while a missing key is caught only after
                // the loop; if a key repeats, the later value overwrites the earlier one.
                0 -> icon = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "icon", "icon", reader
                )
                1 -> pageKey = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "pageKey", "pageKey", reader
                )
            }
        }
        reader.endObject()
        return SubtabShelfData(
            icon = icon ?: throw Util.missingProperty("icon", "icon", reader),
            pageKey = pageKey ?: throw Util.missingProperty("pageKey", "pageKey", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: SubtabShelfData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("icon")
        stringAdapter.toJson(writer, value_.icon)
        writer.name("pageKey")
        stringAdapter.toJson(writer, value_.pageKey)
        writer.endObject()
    }
}
