/*
 * Reads and writes HourlyForecastViewData as an object with a required string key and a required
 * response. The response is delegated to the adapter Moshi supplies for
 * HourlyForecastInstanceData. A missing or null field fails the parse instead of producing a
 * partial object.
 */
package com.weather.corgikit.sdui.viewdata

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.io.IOException

/**
 * [JsonAdapter] for [HourlyForecastViewData].
 */
@Suppress("unused")
public class HourlyForecastViewDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<HourlyForecastViewData>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "key", "response"
    )

    /**
     * The last argument of each adapter call only names the property in Moshi's error messages.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "key")
    private val hourlyForecastInstanceDataAdapter: JsonAdapter<HourlyForecastInstanceData> = moshi.adapter(HourlyForecastInstanceData::class.java, emptySet(), "response")

    override fun toString(): String {
        return "GeneratedJsonAdapter(HourlyForecastViewData)"
    }

    /**
     * A field present but null throws through Util.unexpectedNull, and a field absent throws
     * through Util.missingProperty. Both are JsonDataException, reporting the reader's path.
     */
    override fun fromJson(reader: JsonReader): HourlyForecastViewData {
        var key: String? = null
        var response: HourlyForecastInstanceData? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown names are skipped together with their values.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> key = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("key", "key", reader)
                1 -> response = hourlyForecastInstanceDataAdapter.fromJson(reader) ?: throw Util.unexpectedNull("response", "response", reader)
            }
        }
        reader.endObject()
        return HourlyForecastViewData(
            key = key ?: throw Util.missingProperty("key", "key", reader),
            response = response ?: throw Util.missingProperty("response", "response", reader)
        )
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value_: HourlyForecastViewData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("key")
        stringAdapter.toJson(writer, value_.key)
        writer.name("response")
        hourlyForecastInstanceDataAdapter.toJson(writer, value_.response)
        writer.endObject()
    }
}
