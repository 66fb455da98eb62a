/*
 * Converts GradientStop values to and from JSON objects with a "stop" number and a "color",
 * delegating each field to an adapter taken from the given Moshi instance. Reading keeps the
 * latest value for each known key, skips other keys, then requires that both were seen; writing
 * emits both keys in a fixed order.
 */
package com.weather.corgikit.sdui.utils

import androidx.compose.ui.graphics.Color

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class GradientStopJsonAdapter(moshi: Moshi) : JsonAdapter<GradientStop>() {

    /**
     * The index order matters: selectName returns 0 for "stop" and 1 for "color", matching the
     * branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("stop", "color")
    private val floatAdapter: JsonAdapter<Float> = moshi.adapter(Float::class.java, emptySet(), "stop")
    private val colorAdapter: JsonAdapter<Color> = moshi.adapter(Color::class.java, emptySet(), "color")

    override fun fromJson(reader: JsonReader): GradientStop {
        var stop: Float? = null
        var color: Color? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated key overwrites the earlier value, so {"stop":0.2,"stop":0.8} yields 0.8.
            when (reader.selectName(options)) {
                0 -> {
                    stop = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("stop", "stop", reader)
                }

                1 -> {
                    color = colorAdapter.fromJson(reader) ?: throw Util.unexpectedNull("color", "color", reader)
                }

                -1 -> {
                    // Unknown keys give -1; both the name and its value must be skipped to leave
                    // the reader at the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An explicit JSON null already failed through unexpectedNull; an absent key fails here,
        // so {"stop":0.5} throws missingProperty for color.
        return GradientStop(
            stop = stop ?: throw Util.missingProperty("stop", "stop", reader),
            color = color ?: throw Util.missingProperty("color", "color", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: GradientStop?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("stop")
        floatAdapter.toJson(writer, value_.stop)

        writer.name("color")
        colorAdapter.toJson(writer, value_.color)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(GradientStop)"
    }
}
