/*
 * Reads and writes DailyForecastViewData as a two-field JSON object. The key field goes through a
 * String adapter and response goes through a DailyForecastInstanceData adapter, and both adapters
 * come from the supplied Moshi at construction.
 */
package com.weather.corgikit.sdui.viewdata

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * JSON adapter for [DailyForecastViewData]; both `key` and `response` are required.
 */
class DailyForecastViewDataJsonAdapter(moshi: Moshi) : JsonAdapter<DailyForecastViewData>() {

    /**
     * The order of names here fixes the selectName results: 0 is key and 1 is response.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("key", "response")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "key",
    )
    private val dailyForecastInstanceDataAdapter: JsonAdapter<DailyForecastInstanceData> = moshi.adapter(
        DailyForecastInstanceData::class.java,
        emptySet(),
        "response",
    )

    override fun fromJson(reader: JsonReader): DailyForecastViewData {
        var key: String? = null
        var response: DailyForecastInstanceData? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null throws unexpectedNull, and a repeated name overwrites the
                // earlier value.
                0 -> key = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("key", "key", reader)
                1 -> response = dailyForecastInstanceDataAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("response", "response", reader)
                -1 -> {
                    // Unknown names are skipped together with their values, so extra fields do not
                    // fail parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // A missing field is detected only after the whole object has been consumed.
        if (key == null) throw Util.missingProperty("key", "key", reader)
        if (response == null) throw Util.missingProperty("response", "response", reader)

        return DailyForecastViewData(key, response)
    }

    override fun toJson(writer: JsonWriter, value_: DailyForecastViewData?) {
        // A null value is rejected instead of being written as JSON null.
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("key")
        stringAdapter.toJson(writer, value_.key)
        writer.name("response")
        dailyForecastInstanceDataAdapter.toJson(writer, value_.response)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(DailyForecastViewData)"
}
