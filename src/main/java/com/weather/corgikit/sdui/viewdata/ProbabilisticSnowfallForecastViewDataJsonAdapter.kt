/*
 * Converts ProbabilisticSnowfallForecastViewData to and from a JSON object with the fields "key"
 * and "response", handing each field's value to an adapter obtained from the Moshi instance at
 * construction. Reading accepts the two fields in any order and skips unknown names. It builds the
 * object only after the closing brace. Writing emits both fields in a fixed order.
 */
package com.weather.corgikit.sdui.viewdata

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ProbabilisticSnowfallForecastViewDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ProbabilisticSnowfallForecastViewData>() {
    /**
     * The order of these names fixes the indices that selectName returns: 0 for "key", 1 for
     * "response", and -1 for any other name, matching the branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("key", "response")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
        emptySet(), "key")

    private val probabilisticSnowfallForecastInstanceDataAdapter:
            JsonAdapter<ProbabilisticSnowfallForecastInstanceData> = moshi.adapter<ProbabilisticSnowfallForecastInstanceData>(ProbabilisticSnowfallForecastInstanceData::class.java,
        emptySet(), "response")

    /**
     * The capacity equals the length of the produced text,
     * "GeneratedJsonAdapter(ProbabilisticSnowfallForecastViewData)", so the builder never grows.
     */
    override fun toString(): String = buildString(59) {
        append("GeneratedJsonAdapter(").append("ProbabilisticSnowfallForecastViewData").append(')')
    }

    override fun fromJson(reader: JsonReader): ProbabilisticSnowfallForecastViewData {
        var key: String? = null
        var response: ProbabilisticSnowfallForecastInstanceData? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A JSON null for either field throws at once, naming the field, instead of leaving it
            // unset. A repeated name overwrites the earlier value, so the last occurrence wins.
            when (reader.selectName(this.options)) {
                0 -> key = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("key",
                    "key", reader)
                1 -> response = this.probabilisticSnowfallForecastInstanceDataAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("response", "response", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue discards the whole value, including any nested object or array, so
                    // the next hasNext check starts at the following name.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Absent fields are detected only here, after the whole object has been read, and an
        // absent "key" is reported before an absent "response".
        return ProbabilisticSnowfallForecastViewData(
            key = key ?: throw Util.missingProperty("key", "key", reader),
            response = response ?: throw Util.missingProperty("response", "response", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: ProbabilisticSnowfallForecastViewData?) {
        if (value_ == null) {
            // A null top-level value is rejected instead of being written as JSON null.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("key")
        this.stringAdapter.toJson(writer, value_.key)
        writer.name("response")
        this.probabilisticSnowfallForecastInstanceDataAdapter.toJson(writer, value_.response)
        writer.endObject()
    }
}
