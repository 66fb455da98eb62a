/*
 * Reads and writes InsightText as a JSON object with Moshi, using a key of the same name for each
 * of its five string properties. fromJson matches keys by index against a precomputed option table
 * and passes each value to one shared String adapter. It builds the object only after the whole
 * JSON object has been read. toJson writes the five keys in a fixed order.
 */
package com.weather.corgikit.sdui.rendernodes.graphs

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class InsightTextJsonAdapter(moshi: Moshi): JsonAdapter<InsightText>() {
    /**
     * The positions 0 to 4 in this list are the branch numbers in fromJson, so reordering these
     * names must be matched there.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("newGood", "newBad", "newPoor", "outOfRangeText", "dataUnavailable")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "newGood")

    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("InsightText").append(')')
    }

    override fun fromJson(reader: JsonReader): InsightText {
        var newGood: String? = null
        var newBad: String? = null
        var newPoor: String? = null
        var outOfRangeText: String? = null
        var dataUnavailable: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns -1 for a key that is not in options; such keys and their values
            // are skipped so extra fields do not fail decoding.
            when (reader.selectName(this.options)) {
                // An explicit JSON null for a known key throws at once, instead of being treated
                // as an absent key.
                0 -> newGood = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("newGood",
                    "newGood", reader)
                1 -> newBad = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("newBad",
                    "newBad", reader)
                2 -> newPoor = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("newPoor",
                    "newPoor", reader)
                3 -> outOfRangeText = stringAdapter.fromJson(reader) ?:
                throw Util.unexpectedNull("outOfRangeText", "outOfRangeText", reader)
                4 -> dataUnavailable = stringAdapter.fromJson(reader) ?:
                throw Util.unexpectedNull("dataUnavailable", "dataUnavailable", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Missing keys are detected only here, after endObject. A key that appears twice keeps its
        // last value, and any key that never appeared throws missingProperty.
        return InsightText(
            newGood = newGood ?: throw Util.missingProperty("newGood", "newGood", reader),
            newBad = newBad ?: throw Util.missingProperty("newBad", "newBad", reader),
            newPoor = newPoor ?: throw Util.missingProperty("newPoor", "newPoor", reader),
            outOfRangeText = outOfRangeText ?: throw Util.missingProperty("outOfRangeText",
                "outOfRangeText", reader),
            dataUnavailable = dataUnavailable ?: throw Util.missingProperty("dataUnavailable",
                "dataUnavailable", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: InsightText?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("newGood")
        stringAdapter.toJson(writer, value_.newGood)
        writer.name("newBad")
        stringAdapter.toJson(writer, value_.newBad)
        writer.name("newPoor")
        stringAdapter.toJson(writer, value_.newPoor)
        writer.name("outOfRangeText")
        stringAdapter.toJson(writer, value_.outOfRangeText)
        writer.name("dataUnavailable")
        stringAdapter.toJson(writer, value_.dataUnavailable)
        writer.endObject()
    }
}
