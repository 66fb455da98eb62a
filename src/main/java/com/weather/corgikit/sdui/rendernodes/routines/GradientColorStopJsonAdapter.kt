/*
 * Reads and writes GradientColorStop as a JSON object with the fields position and color through
 * Moshi. Reading matches each name against a fixed option table and fills nullable locals. The
 * stop is built only after the whole object is consumed, so the order of the fields in the JSON
 * does not matter.
 */
package com.weather.corgikit.sdui.rendernodes.routines

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class GradientColorStopJsonAdapter(moshi: Moshi) : JsonAdapter<GradientColorStop>() {
    /**
     * The index order here matches the when branches in fromJson: 0 is position and 1 is color.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("position", "color")

    private val floatAdapter: JsonAdapter<Float> = moshi.adapter(Float::class.javaPrimitiveType, setOf(), "position")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, setOf(), "color")

    public override fun fromJson(reader: JsonReader): GradientColorStop {
        var position: Float? = null
        var color: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> position = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("position", "position",
                    reader)
                1 -> color = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("color", "color", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A field absent from the JSON throws missingProperty here, while an explicit null already
        // threw unexpectedNull while reading.
        return GradientColorStop(
            position = position ?: throw Util.missingProperty("position", "position", reader),
            color = color ?: throw Util.missingProperty("color", "color", reader)
        )
    }

    /**
     * A null value throws rather than being written as JSON null.
     */
    public override fun toJson(writer: JsonWriter, value_: GradientColorStop?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("position")
        floatAdapter.toJson(writer, value_.position)
        writer.name("color")
        stringAdapter.toJson(writer, value_.color)
        writer.endObject()
    }

    public override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("GradientColorStop").append(')') }
}
