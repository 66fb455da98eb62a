/*
 * Moshi adapter that reads and writes HistoricalHourlyForecastViewData as a JSON object with "key"
 * and "response" fields. When reading, it matches each name against a prebuilt options table and
 * hands the value to a sub-adapter fetched from the Moshi instance at construction. Names it does
 * not know are skipped. When writing, it emits both fields in a fixed order.
 */
package com.weather.corgikit.sdui.viewdata

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class HistoricalHourlyForecastViewDataJsonAdapter(moshi: Moshi) : JsonAdapter<HistoricalHourlyForecastViewData>() {
    /**
     * The order here sets the indexes that selectName returns: 0 for "key", 1 for "response", and
     * -1 for any other name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("key", "response")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(), "key")

    private val historicalHourlyForecastInstanceDataAdapter: JsonAdapter<HistoricalHourlyForecastInstanceData> =
        moshi.adapter(HistoricalHourlyForecastInstanceData::class.java,
        emptySet(), "response")

    override fun toString(): String = buildString(54) {
        append("GeneratedJsonAdapter(").append("HistoricalHourlyForecastViewData").append(')')
    }

    override fun fromJson(reader: JsonReader): HistoricalHourlyForecastViewData {
        reader.beginObject()
        var key: String? = null
        var response: HistoricalHourlyForecastInstanceData? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null for either field throws at once instead of being stored.
                // If a field repeats, the last value wins.
                0 -> key = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("key", "key",
                        reader)
                1 -> response = historicalHourlyForecastInstanceDataAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("response", "response", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // The value is skipped along with the name so that the reader stays positioned
                    // at the next name.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Both fields are required: one missing from the object throws missingProperty here, after
        // the whole object has been consumed.
        return HistoricalHourlyForecastViewData(
            key = key ?: throw Util.missingProperty("key", "key", reader),
            response = response ?: throw Util.missingProperty("response", "response", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: HistoricalHourlyForecastViewData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("key")
        stringAdapter.toJson(writer, value_.key)
        writer.name("response")
        historicalHourlyForecastInstanceDataAdapter.toJson(writer, value_.response)
        writer.endObject()
    }
}
