/*
 * Reads and writes GolfDaypartIndexViewData JSON with Moshi. key must be present and non-null,
 * while response may be missing or null and is delegated to whatever adapter Moshi supplies for
 * GolfDaypartIndexInstanceData. Unknown names are skipped.
 */
package com.weather.corgikit.sdui.viewdata

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class GolfDaypartIndexViewDataJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<GolfDaypartIndexViewData>() {
    /**
     * Index 0 is key and 1 is response, matching the fromJson branches.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("key", "response")

    /**
     * Moshi's String adapter can still return null for a JSON null, which the key branch rejects.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "key")

    private val nullableGolfDaypartIndexInstanceDataAdapter: JsonAdapter<GolfDaypartIndexInstanceData?> =
        moshi.adapter(
            GolfDaypartIndexInstanceData::class.java, emptySet(), "response",
        )

    override fun fromJson(reader: JsonReader): GolfDaypartIndexViewData {
        reader.beginObject()
        // key stays null until its name is read, so a null here after the loop means the name
        // never appeared.
        var key: String? = null
        var response: GolfDaypartIndexInstanceData? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    val value = stringAdapter.fromJson(reader)
                    // An explicit JSON null, such as {"key":null}, fails here with a
                    // JsonDataException naming key.
                    key = value ?: throw Util.unexpectedNull("key", "key", reader)
                }

                1 -> response = nullableGolfDaypartIndexInstanceDataAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return GolfDaypartIndexViewData(
            key = key ?: throw Util.missingProperty("key", "key", reader),
            response = response,
        )
    }

    override fun toJson(writer: JsonWriter, value_: GolfDaypartIndexViewData?) {
        // Writing a null value throws; nullSafe() is needed to emit nulls.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("key")
        stringAdapter.toJson(writer, value_.key)
        writer.name("response")
        nullableGolfDaypartIndexInstanceDataAdapter.toJson(writer, value_.response)
        writer.endObject()
    }

    override fun toString(): String = buildString(46) {
        append("GeneratedJsonAdapter(").append("GolfDaypartIndexViewData")
        append(')')
    }
}
