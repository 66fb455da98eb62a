/*
 * Converts CognitiveHealthForecastViewData to and from JSON with a required "key" string and a
 * required "response" object. The response is handed to the adapter Moshi supplies for
 * CognitiveHealthForecastInstanceData. Errors from inside it, such as a missing list, therefore
 * surface while this outer object is still being read. Required values are checked as in the other
 * adapters: explicit nulls fail during the loop and absent keys after it.
 */
package com.weather.corgikit.sdui.viewdata

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CognitiveHealthForecastViewDataJsonAdapter(moshi: Moshi) :
    JsonAdapter<CognitiveHealthForecastViewData>() {

    private val options: JsonReader.Options = JsonReader.Options.of("key", "response")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "key")

    private val cognitiveHealthForecastInstanceDataAdapter: JsonAdapter<CognitiveHealthForecastInstanceData> =
        moshi.adapter(
            CognitiveHealthForecastInstanceData::class.java,
            emptySet(), "response"
        )

    override fun toString(): String = "GeneratedJsonAdapter(CognitiveHealthForecastViewData)"

    override fun fromJson(reader: JsonReader): CognitiveHealthForecastViewData {
        var key: String? = null
        var response: CognitiveHealthForecastInstanceData? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    key = stringAdapter.fromJson(reader)
                    if (key == null) {
                        throw Util.unexpectedNull("key", "key", reader)
                    }
                }
                1 -> {
                    // The nested object is read completely here, braces included, before the loop
                    // looks for the next key.
                    response = cognitiveHealthForecastInstanceDataAdapter.fromJson(reader)
                    if (response == null) {
                        throw Util.unexpectedNull("response", "response", reader)
                    }
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        val resultKey = key
        if (resultKey == null) {
            throw Util.missingProperty("key", "key", reader)
        }
        // Example: {"key":"k"} with no response passes the key check and then fails here, naming
        // response.
        val resultResponse = response
        if (resultResponse == null) {
            throw Util.missingProperty("response", "response", reader)
        }
        return CognitiveHealthForecastViewData(resultKey, resultResponse)
    }

    override fun toJson(writer: JsonWriter, value_: CognitiveHealthForecastViewData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // key is written before response, matching the constructor order.
        writer.name("key")
        stringAdapter.toJson(writer, value_.key)
        writer.name("response")
        cognitiveHealthForecastInstanceDataAdapter.toJson(writer, value_.response)
        writer.endObject()
    }
}
