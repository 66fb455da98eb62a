/*
 * Converts between JSON objects and ContentBannerViewData with Moshi. fromJson fills key and
 * response by their index in options, skips unknown names, and then builds the value with the
 * primary constructor. toJson writes both fields back under the same names. The list adapter taken
 * from Moshi reads and writes each ContentBannerResponse element.
 */
package com.weather.corgikit.sdui.viewdata

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * JSON adapter for [ContentBannerViewData].
 */
class ContentBannerViewDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ContentBannerViewData>() {
    /**
     * Indexes 0 and 1 here match the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("key", "response")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "key")

    private val nullableListOfContentBannerResponseAdapter: JsonAdapter<List<ContentBannerResponse>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, ContentBannerResponse::class.java),
            emptySet(),
            "response"
        )


    override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(").append("ContentBannerViewData").append(')')
    }

    override fun fromJson(reader: JsonReader): ContentBannerViewData {
        var key: String? = null
        var response: List<ContentBannerResponse>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null key throws immediately, while an absent key throws
                    // missingProperty only after the object is closed.
                    key = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("key", "key", reader)
                }

                1 -> {
                    // A null or absent response both leave the field null, since no defaults mask
                    // is used for this type.
                    response = nullableListOfContentBannerResponseAdapter.fromJson(reader)
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        return ContentBannerViewData(
            key =
                key ?: throw
                Util.missingProperty("key", "key", reader),
            response = response
        )
    }

    /**
     * Writes a [ContentBannerViewData] as a JSON object.
     */
    override fun toJson(writer: JsonWriter, value_: ContentBannerViewData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Both names are written on every call; a null response is emitted or dropped according to
        // the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("key")
        stringAdapter.toJson(writer, value_.key)
        writer.name("response")
        nullableListOfContentBannerResponseAdapter.toJson(writer, value_.response)
        writer.endObject()
    }
}
