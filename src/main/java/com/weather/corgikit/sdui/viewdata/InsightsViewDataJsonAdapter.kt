/*
 * Converts InsightsViewData to and from a JSON object with a "key" string and a "response" list of
 * InsightInstanceData. Reading makes one pass over the fields and skips any name it does not know.
 * It builds the value only after the object closes. "key" must be present and non-null, while
 * "response" may be absent or null. Writing emits both names in a fixed order.
 */
package com.weather.corgikit.sdui.viewdata

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

internal class InsightsViewDataJsonAdapter(moshi: Moshi) : JsonAdapter<InsightsViewData>() {
    /**
     * The index order here sets the branch numbers in fromJson: 0 is "key" and 1 is "response".
     */
    private val options: JsonReader.Options = JsonReader.Options.of("key", "response")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "key")

    private val nullableListOfNullableInsightInstanceDataAdapter: JsonAdapter<List<InsightInstanceData?>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, InsightInstanceData::class.java),
            emptySet(),
            "response",
        )

    override fun toString(): String {
        return "GeneratedJsonAdapter(InsightsViewData)"
    }

    override fun fromJson(reader: JsonReader): InsightsViewData {
        var key: String? = null
        var response: List<InsightInstanceData?>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns -1 for any name not in options, so a field such as "extra" is
            // skipped together with its value.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> key = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("key", "key", reader)
                1 -> response = nullableListOfNullableInsightInstanceDataAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return InsightsViewData(
            key = key ?: throw Util.missingProperty("key", "key", reader),
            response = (response as List<InsightInstanceData>?),
        )
    }

    override fun toJson(writer: JsonWriter, value_: InsightsViewData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("key")
        stringAdapter.toJson(writer, value_.key)
        writer.name("response")
        // A null response is written through the list adapter rather than left out, so the
        // "response" name is always present in the output.
        nullableListOfNullableInsightInstanceDataAdapter.toJson(writer, value_.response)
        writer.endObject()
    }
}
