/*
 * Moshi adapter for ContentSyndicationResponse that reads and writes its single data key. It hands
 * the whole list, and through it each item, to the adapter Moshi supplies for
 * List<ContentSyndicationItem>.
 */
package com.weather.corgikit.sdui.viewdata

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class ContentSyndicationResponseJsonAdapter(moshi: Moshi) : JsonAdapter<ContentSyndicationResponse>() {
    private val options = JsonReader.Options.of("data")
    private val nullableListOfNullableContentSyndicationItemAdapter: JsonAdapter<List<ContentSyndicationItem>?> = moshi.adapter(Types.newParameterizedType(List::class.java, ContentSyndicationItem::class.java), emptySet(), "data")
    override fun toString(): String = buildString(48) { append("GeneratedJsonAdapter(ContentSyndicationResponse)") }
    /**
     * A missing data key and an explicit JSON null both give a response whose data is null.
     * Unknown keys are skipped, and this method adds no missing-property check because the
     * response has no required property.
     */
    override fun fromJson(reader: JsonReader): ContentSyndicationResponse {
        var data: List<ContentSyndicationItem>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> data = nullableListOfNullableContentSyndicationItemAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return ContentSyndicationResponse(data)
    }
    /**
     * A null response is rejected rather than written; otherwise data is always emitted under its
     * key through the list delegate.
     */
    override fun toJson(writer: JsonWriter, value_: ContentSyndicationResponse?) {
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("data").also { nullableListOfNullableContentSyndicationItemAdapter.toJson(writer, value_.data) }
        writer.endObject()
    }
}
