/*
 * Converts ContentMediaViewData to and from JSON with Moshi. The key must be present and non-null,
 * while response may be absent or null. Each list element is parsed by the adapter Moshi supplies
 * for ContentMediaInstanceData, so one bad element fails the whole read. Unknown keys are skipped
 * on read, and both keys are always written.
 */
package com.weather.corgikit.sdui.viewdata

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ContentMediaViewDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ContentMediaViewData>() {
    /**
     * Positions 0 and 1 must match the branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("key", "response")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
            emptySet(), "key")

    private val nullableListOfContentMediaInstanceDataAdapter: JsonAdapter<List<ContentMediaInstanceData>?>
            = moshi.adapter<List<ContentMediaInstanceData>?>(Types.newParameterizedType(List::class.java,
            ContentMediaInstanceData::class.java), emptySet(), "response")

    /**
     * 42 is the length of "GeneratedJsonAdapter(ContentMediaViewData)": 21 + 20 + 1.
     */
    override fun toString(): String = buildString(42) {
            append("GeneratedJsonAdapter(").append("ContentMediaViewData").append(')') }

    override fun fromJson(reader: JsonReader): ContentMediaViewData {
        var key: String? = null
        var response: List<ContentMediaInstanceData>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    key = this.stringAdapter.fromJson(reader)
                    if (key == null) {
                        throw Util.unexpectedNull("key", "key", reader)
                    }
                }
                1 -> {
                    // There is no null check here, so an absent response and a JSON null response
                    // both leave the property null.
                    response = this.nullableListOfContentMediaInstanceDataAdapter.fromJson(reader)
                }
            }
        }
        reader.endObject()
        // An absent key fails here, after the whole object has been consumed; a JSON null key has
        // already failed inside the loop.
        if (key == null) {
            throw Util.missingProperty("key", "key", reader)
        }
        return ContentMediaViewData(
                key = key,
                response = response
        )
    }

    /**
     * A null response is passed to the list adapter as null, so the writer's null handling decides
     * whether the key appears.
     */
    override fun toJson(writer: JsonWriter, value_: ContentMediaViewData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("key")
        this.stringAdapter.toJson(writer, value_.key)
        writer.name("response")
        this.nullableListOfContentMediaInstanceDataAdapter.toJson(writer, value_.response)
        writer.endObject()
    }
}
