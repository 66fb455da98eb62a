/*
 * Converts RainIntensityDataPoint to and from a JSON object with a required string "label" and a
 * required float "intensity", using Moshi. Reading matches each key against a fixed options table
 * and hands its value to a per-type adapter. Unknown keys are skipped, and the point is built only
 * after the object closes. Writing emits both fields in a fixed order.
 */
package com.weather.corgikit.sdui.designlib.dataviz.elements

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class RainIntensityDataPointJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<RainIntensityDataPoint>() {
    /**
     * selectName returns a key's index in this list, so 0 means label and 1 means intensity;
     * reordering the list requires changing the when branches to match.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("label", "intensity")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "label")
    private val floatAdapter: JsonAdapter<Float> = moshi.adapter(Float::class.java, emptySet(), "intensity")
    override fun fromJson(reader: JsonReader): RainIntensityDataPoint {
        var label: String? = null
        var intensity: Float? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A JSON null for either field throws at once, and a repeated key simply overwrites
            // the earlier value.
            when (reader.selectName(options)) {
                0 ->
                    label =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "label",
                            "label",
                            reader
                        )
                1 ->
                    intensity =
                        floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "intensity",
                            "intensity",
                            reader
                        )
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key that never appeared throws missingProperty here, so {"label":"a"} fails on
        // intensity after the whole object has been read.
        return RainIntensityDataPoint(
            label = label ?: throw Util.missingProperty(
                "label",
                "label",
                reader
            ),
            intensity = intensity
                ?: throw Util.missingProperty(
                    "intensity",
                    "intensity",
                    reader,
                )
        )
    }

    override fun toJson(writer: JsonWriter, value_: RainIntensityDataPoint?) {
        // Nulls are rejected rather than written as JSON null; wrapping with nullSafe() is what
        // lets null values through.
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("label")
        stringAdapter.toJson(writer, value_.label)
        writer.name("intensity")
        floatAdapter.toJson(writer, value_.intensity)
        writer.endObject()
    }

    override fun toString(): String {
        // Yields "GeneratedJsonAdapter(RainIntensityDataPoint)"; 44 is only the builder's initial
        // capacity.
        return buildString(44) { append("GeneratedJsonAdapter(").append("RainIntensityDataPoint").append(')') }
    }
}
