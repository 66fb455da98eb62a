/*
 * Converts FiveDayBreathingIndexViewData to and from a JSON object with the required fields key
 * and response. Reading walks the object once, passes each known name to a child adapter taken
 * from Moshi at construction and skips other names. It builds the data class only after the object
 * closes, while writing emits key and then response.
 */
package com.weather.corgikit.sdui.viewdata

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class FiveDayBreathingIndexViewDataJsonAdapter(moshi: Moshi) :
    JsonAdapter<FiveDayBreathingIndexViewData>() {
    /**
     * Indices follow this order, so key is branch 0 and response is branch 1 in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("key", "response")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "key"
    )

    private val fiveDayBreathingIndexInstanceDataAdapter: JsonAdapter<FiveDayBreathingIndexInstanceData> =
        moshi.adapter(
            FiveDayBreathingIndexInstanceData::class.java,
            emptySet(),
            "response"
        )

    /**
     * Capacity 51 equals the label length: 21 prefix characters, 29 for the type name and 1 for
     * the parenthesis.
     */
    override fun toString(): String = buildString(51) {
        append("GeneratedJsonAdapter(").append("FiveDayBreathingIndexViewData").append(')')
    }

    override fun fromJson(reader: JsonReader): FiveDayBreathingIndexViewData {
        var key: String? = null
        var response: FiveDayBreathingIndexInstanceData? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null fails here at once, and a repeated name just overwrites
                // the earlier value.
                0 -> key = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "key", "key", reader
                )
                1 -> response = fiveDayBreathingIndexInstanceDataAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull("response", "response", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Missing fields are caught only after the whole object is read, so the input order of
        // fields does not matter.
        return FiveDayBreathingIndexViewData(
            key = key ?: throw Util.missingProperty("key", "key", reader),
            response = response ?: throw Util.missingProperty("response", "response", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: FiveDayBreathingIndexViewData?) {
        // Nulls are refused here, and nullSafe() wraps this adapter so that it writes a JSON null
        // instead.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("key")
        stringAdapter.toJson(writer, value_.key)
        writer.name("response")
        fiveDayBreathingIndexInstanceDataAdapter.toJson(writer, value_.response)
        writer.endObject()
    }
}
