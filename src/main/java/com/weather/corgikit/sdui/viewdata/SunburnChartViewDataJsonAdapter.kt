/*
 * Maps SunburnChartViewData to a JSON object with the required keys key and response. The string
 * goes to Moshi's String adapter and the response to whatever adapter Moshi supplies for
 * SunburnChartInstance. Reading collects both values in any order and checks them only once the
 * object ends; writing emits key, then response.
 */
package com.weather.corgikit.sdui.viewdata

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("unused")
class SunburnChartViewDataJsonAdapter(moshi: Moshi) :
    JsonAdapter<SunburnChartViewData>() {
    /**
     * Positions must line up with the when branches: 0 for key and 1 for response.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("key", "response")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "key")

    private val sunburnChartInstanceAdapter: JsonAdapter<SunburnChartInstance> =
        moshi.adapter(SunburnChartInstance::class.java, emptySet(), "response")

    override fun fromJson(reader: JsonReader): SunburnChartViewData {
        var key: String? = null
        var response: SunburnChartInstance? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A present but null value fails here with unexpectedNull, naming the field
                    // and the reader's path; a duplicate key keeps the last value.
                    key = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "key",
                        "key",
                        reader
                    )
                }
                1 -> {
                    response = sunburnChartInstanceAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "response",
                        "response",
                        reader
                    )
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Absent keys surface here as missingProperty rather than inside the loop.
        return SunburnChartViewData(
            key = key ?: throw Util.missingProperty("key", "key", reader),
            response = response ?: throw Util.missingProperty("response", "response", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: SunburnChartViewData?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("key")
        stringAdapter.toJson(writer, value.key)
        writer.name("response")
        sunburnChartInstanceAdapter.toJson(writer, value.response)
        writer.endObject()
    }

    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("SunburnChartViewData").append(')')
    }
}
