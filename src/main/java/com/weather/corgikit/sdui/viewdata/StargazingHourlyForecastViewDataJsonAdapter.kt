/*
 * Reads and writes StargazingHourlyForecastViewData as a JSON object that holds a key string and a
 * nested response object. The response is handled by whatever adapter Moshi supplies for
 * StargazingHourlyForecastInstanceData. Both properties are required and have no defaults, so
 * there is no mask and no reflective constructor.
 */
package com.weather.corgikit.sdui.viewdata

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class StargazingHourlyForecastViewDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<StargazingHourlyForecastViewData>() {

    private val options: JsonReader.Options = JsonReader.Options.of("key", "response")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "key")

    private val stargazingHourlyForecastInstanceDataAdapter:
            JsonAdapter<StargazingHourlyForecastInstanceData> =
            moshi.adapter(StargazingHourlyForecastInstanceData::class.java, emptySet(), "response")

    /**
     * 54 is the exact result length: 21 for the prefix, 32 for the class name and 1 for the
     * parenthesis.
     */
    override fun toString(): String = buildString(54) {
        append("GeneratedJsonAdapter(").append("StargazingHourlyForecastViewData").append(')') }

    override fun fromJson(reader: JsonReader): StargazingHourlyForecastViewData {
        var key: String? = null
        var response: StargazingHourlyForecastInstanceData? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit JSON null for either property throws at once, while a property that
                // is absent is only detected after the whole object has been read.
                0 -> key = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("key", "key", reader)
                1 -> response = stargazingHourlyForecastInstanceDataAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("response", "response", reader)
            }
        }
        reader.endObject()
        // A missing key or response throws here, after endObject, naming the property. Unknown
        // names were already skipped, so they never cause this error.
        return StargazingHourlyForecastViewData(key = key ?: throw Util.missingProperty("key", "key", reader),
            response = response ?: throw Util.missingProperty("response", "response", reader))
    }

    /**
     * Writes key, then response. A null value_ throws, so callers that need JSON null must wrap
     * the adapter with nullSafe.
     */
    override fun toJson(writer: JsonWriter, value_: StargazingHourlyForecastViewData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        } else {
            writer.beginObject()
            writer.name("key")
            stringAdapter.toJson(writer, value_.key)
            writer.name("response")
            stargazingHourlyForecastInstanceDataAdapter.toJson(writer, value_.response)
            writer.endObject()
        }
    }
}
