/*
 * Converts ComfortDataPoint to and from a JSON object with a single "value" field using Moshi.
 * Reading matches each field name against a prepared options table and hands the number to a Float
 * adapter taken from the Moshi instance. Unknown fields are skipped, and reading fails if the
 * value is null or absent. Writing emits the same one-field object and rejects a null point.
 */
package com.weather.corgikit.sdui.designlib.dataviz.elements

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ComfortDataPointJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ComfortDataPoint>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("value")
    private val floatAdapter: JsonAdapter<Float> =
        moshi.adapter(Float::class.java, emptySet(), "value")

    override fun toString(): String =
        buildString(38) {
            append("GeneratedJsonAdapter(").append("ComfortDataPoint").append(')')
        }

    override fun fromJson(reader: JsonReader): ComfortDataPoint {
        var value__: Float? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the option index, 0 for "value", or -1 for any other name, whose
            // name and value are then both skipped.
            when (reader.selectName(options)) {
                0 -> {
                    value__ =
                        floatAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "value__",
                                "value",
                                reader,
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
        // If "value" appears more than once, the last one read wins; if it never appears,
        // missingProperty throws instead of building a point.
        return ComfortDataPoint(
            value__ ?: throw Util.missingProperty("value__", "value", reader),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: ComfortDataPoint?,
    ) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.",
            )
        }
        // The field is written under the same "value" name that fromJson expects, so output reads
        // back into an equal point.
        writer.beginObject()
        writer.name("value")
        floatAdapter.toJson(writer, value_.value)
        writer.endObject()
    }
}
