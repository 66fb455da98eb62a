/*
 * Converts HistoricalPollenAveragesViewData to and from a JSON object with a required "key" string
 * and an optional "response" object. The nested response is passed to whichever adapter Moshi
 * supplies for HistoricalPollenAveragesInstanceData, while this adapter enforces only the key.
 */
package com.weather.corgikit.sdui.viewdata

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class HistoricalPollenAveragesViewDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<HistoricalPollenAveragesViewData>() {
    private val options: JsonReader.Options = JsonReader.Options.of("key", "response")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "key")

    private val nullableHistoricalPollenAveragesInstanceDataAdapter: JsonAdapter<HistoricalPollenAveragesInstanceData?> =
        moshi.adapter(HistoricalPollenAveragesInstanceData::class.java, emptySet(), "response")

    /**
     * Capacity 54 is 21 characters for "GeneratedJsonAdapter(", 32 for the class name and 1 for
     * ")".
     */
    override fun toString(): String = buildString(54) {
        append("GeneratedJsonAdapter(").append("HistoricalPollenAveragesViewData").append(')')
        }


    override fun fromJson(reader: JsonReader): HistoricalPollenAveragesViewData {
        reader.beginObject()
        var key: String? = null
        var response: HistoricalPollenAveragesInstanceData? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null for key throws at once, as in {"key": null}. A key that is
                // absent entirely is caught later by missingProperty.
                0 -> key = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("key", "key",
                    reader)
                1 -> response = nullableHistoricalPollenAveragesInstanceDataAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return HistoricalPollenAveragesViewData(
            key = key ?: throw Util.missingProperty("key", "key", reader),
            response = response
        )
    }

    override fun toJson(writer: JsonWriter, value_: HistoricalPollenAveragesViewData?) {
        if (value_ == null) {
            // A null view data object is rejected, while a null response is passed on to the
            // nullable adapter.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("key")
        stringAdapter.toJson(writer, value_.key)
        writer.name("response")
        nullableHistoricalPollenAveragesInstanceDataAdapter.toJson(writer, value_.response)
        writer.endObject()
        }
}
