/*
 * Moshi adapter for Historical, whose only JSON field is "storms", a list of HistoricalStorm read
 * through a parameterized List adapter. Unlike the view-data adapter, it accepts a null or absent
 * "storms" value and leaves the list null.
 */
package com.weather.corgikit.sdui.viewdata

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class HistoricalJsonAdapter(moshi: Moshi) : JsonAdapter<Historical>() {
    private val options: JsonReader.Options = JsonReader.Options.of("storms")

    private val nullableListOfNullableHistoricalStormAdapter: JsonAdapter<List<HistoricalStorm>> =
        moshi.adapter(Types.newParameterizedType(List::class.java,
        HistoricalStorm::class.java), emptySet(), "storms")

    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("Historical").append(')')
    }

    override fun fromJson(reader: JsonReader): Historical {
        reader.beginObject()
        var storms: List<HistoricalStorm>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null is stored as null without an error. If "storms" repeats, the last
                // value wins.
                0 -> storms = nullableListOfNullableHistoricalStormAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping the value keeps the reader aligned on the next name.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Historical(
            storms = storms
        )
    }

    override fun toJson(writer: JsonWriter, value_: Historical?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("storms")
        // The "storms" name is written even when the list is null. The null list is passed to the
        // list adapter as is.
        nullableListOfNullableHistoricalStormAdapter.toJson(writer, value_.storms)
        writer.endObject()
    }
}
