/*
 * Maps FiveDayCognitiveHealthForecastViewData to and from a JSON object with a required string key
 * and a required response object. The response goes to the instance-data adapter obtained from
 * Moshi, so nested parsing and its errors come from there. This adapter only tracks the two fields
 * and rejects nulls or missing fields.
 */
package com.weather.corgikit.sdui.viewdata

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class FiveDayCognitiveHealthForecastViewDataJsonAdapter(moshi: Moshi) :
    JsonAdapter<FiveDayCognitiveHealthForecastViewData>() {
    /**
     * key maps to branch 0 and response to branch 1 of the when in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("key", "response")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "key"
    )

    private val fiveDayCognitiveHealthForecastInstanceDataAdapter:
        JsonAdapter<FiveDayCognitiveHealthForecastInstanceData> = moshi.adapter(
            FiveDayCognitiveHealthForecastInstanceData::class.java,
            emptySet(),
            "response"
        )

    /**
     * 60 matches the label length: 21 prefix characters, 38 for the type name and 1 closing
     * parenthesis.
     */
    override fun toString(): String = buildString(60) {
        append("GeneratedJsonAdapter(").append("FiveDayCognitiveHealthForecastViewData")
            .append(')')
    }

    override fun fromJson(reader: JsonReader): FiveDayCognitiveHealthForecastViewData {
        var key: String? = null
        var response: FiveDayCognitiveHealthForecastInstanceData? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> key = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "key", "key", reader
                )
                // Throws if response is a JSON null, and a failure inside the nested object
                // surfaces from the child adapter.
                1 -> response = fiveDayCognitiveHealthForecastInstanceDataAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("response", "response", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Both fields are required, so an object lacking either one throws here once reading has
        // finished.
        return FiveDayCognitiveHealthForecastViewData(
            key = key ?: throw Util.missingProperty("key", "key", reader),
            response = response ?: throw Util.missingProperty("response", "response", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: FiveDayCognitiveHealthForecastViewData?) {
        // Writing a null value is refused, and callers who want a JSON null must use nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("key")
        stringAdapter.toJson(writer, value_.key)
        writer.name("response")
        fiveDayCognitiveHealthForecastInstanceDataAdapter.toJson(writer, value_.response)
        writer.endObject()
    }
}
