/*
 * Moshi JSON adapter for YouHubTabTitleData. It reads an object field by field by matching names
 * against a fixed options table, and it writes all three fields back in a fixed order. Reading
 * fills in defaults for missing fields and throws on an explicit null type, while writing throws
 * on a null value.
 */
package com.weather.corgikit.sdui.rendernodes.landingpage

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class YouHubTabTitleDataJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<YouHubTabTitleData>() {
    /**
     * The index of each name here is the branch number in fromJson: 0 is type, 1 is
     * titleTranslationKey and 2 is iconAssetId.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("type", "titleTranslationKey", "iconAssetId")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "type")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "titleTranslationKey")

    override fun toString(): String = buildString(40) { append("GeneratedJsonAdapter(YouHubTabTitleData)") }

    override fun fromJson(reader: JsonReader): YouHubTabTitleData {
        reader.beginObject()
        var type: String? = null
        var titleTranslationKey: String? = null
        var iconAssetId: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A type that is present but null throws, while a type that is missing falls back
                // to TYPE when the object is built.
                0 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
                1 -> titleTranslationKey = nullableStringAdapter.fromJson(reader)
                2 -> iconAssetId = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // An unknown key is skipped together with its value, so extra fields in the
                    // payload are ignored.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Missing optional fields stay null; for example, {"iconAssetId":"x"} gives type TYPE, a
        // null title key and icon x.
        return YouHubTabTitleData(
            type = type ?: YouHubTabTitleData.Companion.TYPE,
            titleTranslationKey = titleTranslationKey,
            iconAssetId = iconAssetId,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: YouHubTabTitleData?,
    ) {
        // Null fields inside the value are written out as JSON nulls, but a null value itself is
        // refused.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        stringAdapter.toJson(writer, value.type)
        writer.name("titleTranslationKey")
        nullableStringAdapter.toJson(writer, value.titleTranslationKey)
        writer.name("iconAssetId")
        nullableStringAdapter.toJson(writer, value.iconAssetId)
        writer.endObject()
    }
}
