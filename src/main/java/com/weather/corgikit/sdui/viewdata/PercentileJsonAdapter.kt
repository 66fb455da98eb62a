/*
 * Converts Percentile to and from a JSON object with keys snow10 and snow90, reading and writing
 * both through one nullable Double adapter. A missing key or a JSON null leaves that value null,
 * so fromJson needs no presence mask and calls the constructor directly, and unknown keys are
 * skipped.
 */
package com.weather.corgikit.sdui.viewdata

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class PercentileJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Percentile>() {
    private val options =
        JsonReader.Options.of("snow10", "snow90")

    private val nullableDoubleAdapter: JsonAdapter<Double?> =
        moshi.adapter(
            Double::class.javaObjectType,
            emptySet(),
            "snow10",
        )

    override fun fromJson(reader: JsonReader): Percentile {
        var snow10: Double? = null
        var snow90: Double? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // A key that appears twice keeps its last value, since each match simply reassigns the
            // variable.
            when (reader.selectName(options)) {
                0 -> {
                    snow10 = nullableDoubleAdapter.fromJson(reader)
                }

                1 -> {
                    snow90 = nullableDoubleAdapter.fromJson(reader)
                }

                -1 -> {
                    // The unmatched name is still unread after selectName, so it is skipped before
                    // its value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Percentile(
            snow10 = snow10,
            snow90 = snow90,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: Percentile?,
    ) {
        // A null Percentile is rejected, but a null field is written as JSON null, so both keys
        // always appear in the output.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("snow10")
        nullableDoubleAdapter.toJson(writer, value.snow10)
        writer.name("snow90")
        nullableDoubleAdapter.toJson(writer, value.snow90)
        writer.endObject()
    }

    override fun toString(): String = buildString(32) { append("GeneratedJsonAdapter(").append("Percentile").append(')') }
}
