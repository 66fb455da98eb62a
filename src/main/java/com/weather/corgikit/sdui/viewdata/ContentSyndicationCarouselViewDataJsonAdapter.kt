/*
 * Converts ContentSyndicationCarouselViewData to and from a JSON object with "key" and "response"
 * fields using Moshi. fromJson matches each field name against the options list, passes the value
 * to one of two adapters built in the constructor, and skips unknown names. toJson writes both
 * fields in a fixed order.
 */
package com.weather.corgikit.sdui.viewdata

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ContentSyndicationCarouselViewDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ContentSyndicationCarouselViewData>() {
    /**
     * The positions here match the when branches in fromJson: 0 is "key" and 1 is "response".
     * selectName returns -1 for any other name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("key", "response")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "key")

    private val nullableContentSyndicationResponseAdapter: JsonAdapter<ContentSyndicationResponse?> =
        moshi.adapter(ContentSyndicationResponse::class.java, emptySet(), "response")

    override fun toString(): String = buildString(56) {
        append("GeneratedJsonAdapter(").append("ContentSyndicationCarouselViewData")
        append(')')
    }

    override fun fromJson(reader: JsonReader): ContentSyndicationCarouselViewData {
        var key: String? = null
        var response: ContentSyndicationResponse? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                // A JSON null for key fails at once as an unexpected null, while a key that is
                // absent fails only after the object is closed.
                0 -> key =
                    this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "key", "key", reader
                    )

                // A JSON null and an absent field both leave response as null. If a field repeats,
                // its last value wins.
                1 -> response = this.nullableContentSyndicationResponseAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return ContentSyndicationCarouselViewData(
            key = key ?: throw Util.missingProperty("key", "key", reader),
            response = response
        )
    }

    override fun toJson(writer: JsonWriter, value_: ContentSyndicationCarouselViewData?) {
        if (value_ == null) {
            // Null is rejected here; the nullSafe wrapper handles null before this method is
            // reached.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("key")
        this.stringAdapter.toJson(writer, value_.key)
        // The response name is written even when the value is null, and the nullable adapter
        // writes that value.
        writer.name("response")
        this.nullableContentSyndicationResponseAdapter.toJson(writer, value_.response)
        writer.endObject()
    }
}
