/*
 * Reads and writes FluTypeBreakdownViewData as a JSON object with a required string key and an
 * optional response array. The array goes as a whole to a List adapter obtained from the Moshi
 * instance. That List adapter reads each element with the adapter Moshi resolves for
 * FluTypeBreakdownResponse, so one bad element fails the whole read.
 */
package com.weather.corgikit.sdui.viewdata

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class FluTypeBreakdownViewDataJsonAdapter(moshi: Moshi) : JsonAdapter<FluTypeBreakdownViewData>() {
    private val options: JsonReader.Options = JsonReader.Options.of("key", "response")

    private val stringAdapter: JsonAdapter<kotlin.String> =
            moshi.adapter(kotlin.String::class.java, emptySet(), "key")

    /**
     * The parameterized type keeps the element type FluTypeBreakdownResponse, so Moshi can pick a
     * list adapter that knows how to read each entry.
     */
    private val nullableListOfFluTypeBreakdownResponseAdapter:
            JsonAdapter<kotlin.collections.List<FluTypeBreakdownResponse>?> =
            moshi.adapter(Types.newParameterizedType(kotlin.collections.List::class.java,
            FluTypeBreakdownResponse::class.java), emptySet(), "response")

    /**
     * 46 is the length of GeneratedJsonAdapter(FluTypeBreakdownViewData): 21 + 24 + 1 characters.
     */
    override fun toString(): String = buildString(46) {
        append("GeneratedJsonAdapter(").append("FluTypeBreakdownViewData").append(')')
    }

    override fun fromJson(reader: JsonReader): FluTypeBreakdownViewData {
        var key: kotlin.String? = null
        var response: kotlin.collections.List<FluTypeBreakdownResponse>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // key is mandatory: a JSON null throws here, and an absent key throws after
                // endObject.
                0 -> key = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("key", "key",
                        reader)
                // A null or missing response both leave null, while [] gives an empty list, so the
                // two cases stay distinguishable.
                1 -> response = nullableListOfFluTypeBreakdownResponseAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return FluTypeBreakdownViewData(
                key = key ?: throw Util.missingProperty("key", "key", reader),
                response = response
        )
    }

    override fun toJson(writer: JsonWriter, value_: FluTypeBreakdownViewData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("key")
        stringAdapter.toJson(writer, value_.key)
        writer.name("response")
        // A null response is passed to the nullable list adapter, which writes it as a JSON null
        // value.
        nullableListOfFluTypeBreakdownResponseAdapter.toJson(writer, value_.response)
        writer.endObject()
    }
}
