/*
 * Reads and writes the wrapper object with its two names, key and response, and hands response to
 * the instance-data adapter that moshi supplies. Unknown names are skipped, and both names are
 * required when reading.
 */
package com.weather.corgikit.sdui.viewdata

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Moshi JSON adapter generated for [FifteenMinuteForecastViewData].
 */
public class FifteenMinuteForecastViewDataJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<FifteenMinuteForecastViewData>() {

    private val options = JsonReader.Options.of("key", "response")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "key")
    private val fifteenMinuteForecastInstanceDataAdapter: JsonAdapter<FifteenMinuteForecastInstanceData> =
        moshi.adapter(FifteenMinuteForecastInstanceData::class.java, emptySet(), "response")

    override fun toString(): String = "GeneratedJsonAdapter(FifteenMinuteForecastViewData)"

    override fun fromJson(reader: JsonReader): FifteenMinuteForecastViewData {
        // Both start null to mean not yet seen. An explicit JSON null is rejected at once with
        // unexpectedNull, while a name never seen is reported after the loop by missingProperty,
        // so the two errors keep absence and null apart.
        var key: String? = null
        var response: FifteenMinuteForecastInstanceData? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // No else branch is needed because selectName returns only -1 or an index into the two
            // options.
            when (reader.selectName(options)) {
                0 -> key = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("key", "key", reader)
                1 -> response = fifteenMinuteForecastInstanceDataAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("response", "response", reader)
                -1 -> { reader.skipName(); reader.skipValue() }
            }
        }
        reader.endObject()

        return FifteenMinuteForecastViewData(
            key = key ?: throw Util.missingProperty("key", "key", reader),
            response = response ?: throw Util.missingProperty("response", "response", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: FifteenMinuteForecastViewData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // The object is written with key first, then response, in the same order as options.
        writer.beginObject()
        writer.name("key"); stringAdapter.toJson(writer, value_.key)
        writer.name("response"); fifteenMinuteForecastInstanceDataAdapter.toJson(writer, value_.response)
        writer.endObject()
    }
}
