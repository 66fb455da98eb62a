/*
 * Reads and writes BreathingIndex as a JSON object with two required integer keys, day and night,
 * through one shared Int adapter. Unknown keys are skipped, and there are no defaults, so a
 * missing or null value stops parsing.
 */
package com.weather.corgikit.sdui.viewdata

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class BreathingIndexJsonAdapter(moshi: Moshi) : JsonAdapter<BreathingIndex>() {
    private val options: JsonReader.Options = JsonReader.Options.of("day", "night")

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(
            Int::class.java,
            emptySet(), "day")

    override fun fromJson(reader: JsonReader): BreathingIndex {
        // These nullable locals mark keys not yet seen; each becomes non-null only once its key is
        // read.
        var day: Int? = null
        var night: Int? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit JSON null fails here with unexpectedNull, which is a different error
                // from the missingProperty raised when the key never appears.
                0 -> day = this.intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "day",
                    "day", reader
                )
                1 -> night =
                    this.intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "night",
                        "night", reader
                    )
            }
        }
        reader.endObject()
        // A repeated key overwrites the earlier value; these checks only catch keys never seen, so
        // an object holding only day 3 fails on night.
        return BreathingIndex(
            day = day ?: throw Util.missingProperty("day", "day", reader),
            night = night ?: throw Util.missingProperty("night", "night", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: BreathingIndex?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("day")
        this.intAdapter.toJson(writer, value_.day)
        writer.name("night")
        this.intAdapter.toJson(writer, value_.night)
        writer.endObject()
    }

    override fun toString(): String = StringBuilder(36)
        .append("GeneratedJsonAdapter(").append("BreathingIndex").append(')')
        .toString()
}
