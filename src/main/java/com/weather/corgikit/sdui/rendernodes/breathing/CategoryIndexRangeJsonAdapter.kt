/*
 * Converts CategoryIndexRange to and from JSON through Moshi's streaming reader and writer.
 * fromJson matches each property name against a fixed options table, keeps the last value seen for
 * color, index and range, and skips unknown names together with their values. The object is built
 * only after the closing brace, so an explicit null fails at once while an absent property fails
 * at the end. toJson writes the same three names in the same order.
 */
package com.weather.corgikit.sdui.rendernodes.breathing

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CategoryIndexRangeJsonAdapter(moshi: Moshi) : JsonAdapter<CategoryIndexRange>() {

    /**
     * Positions 0, 1 and 2 here are what selectName returns, so reordering this list must be
     * matched in the when branches below.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("color", "index", "range")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "color"
    )

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.java,
        emptySet(),
        "index"
    )

    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("CategoryIndexRange").append(')')
    }

    override fun fromJson(reader: JsonReader): CategoryIndexRange {
        var color1: String? = null
        var index1: Int? = null
        var range1: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> color1 = stringAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("color", "color", reader)
                1 -> index1 = intAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("index", "index", reader)
                2 -> range1 = stringAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("range", "range", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipName alone would leave the value pending, so skipValue consumes it
                    // before the next hasNext check.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Checks run in declaration order, so JSON lacking both color and range reports color.
        return CategoryIndexRange(
            color = color1 ?: throw Util.missingProperty("color", "color", reader),
            index = index1 ?: throw Util.missingProperty("index", "index", reader),
            range = range1 ?: throw Util.missingProperty("range", "range", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: CategoryIndexRange?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("color")
        stringAdapter.toJson(writer, value_.color)
        writer.name("index")
        intAdapter.toJson(writer, value_.index)
        writer.name("range")
        stringAdapter.toJson(writer, value_.range)
        writer.endObject()
    }
}
