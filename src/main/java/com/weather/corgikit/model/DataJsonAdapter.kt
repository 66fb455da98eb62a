/*
 * Reads and writes Data as a JSON object with one required screens key, and passes the nested
 * value to Moshi's adapter for Screens. Unknown keys are skipped. A literal null for screens
 * throws at once, while a missing screens key throws only after the object ends.
 */
package com.weather.corgikit.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

// Data Generated JsonAdapter
class DataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Data>() {
    /**
     * Index 0 here matches the 0 branch in fromJson; any other key yields -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("screens")

    private val screensAdapter: JsonAdapter<Screens> = moshi.adapter<Screens>(Screens::class.java,
            emptySet(), "screens")

    override fun toString(): String = "GeneratedJsonAdapter(" + "Data" + ")"

    override fun fromJson(reader: JsonReader): Data {
        var screens: Screens? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                    0 -> screens = this.screensAdapter.fromJson(reader) ?: throw Util.unexpectedNull("screens",
                            "screens", reader)

                    -1 -> {
                        // Unknown name, skip it.
                        reader.skipName()
                        reader.skipValue()
                    }
                }
        }
        reader.endObject()
        return Data(
            screens = screens ?: throw Util.missingProperty("screens", "screens", reader)
        )
    }

    /**
     * Unlike fromJson, this refuses a null value outright, and a non-null value is always written
     * with exactly the screens key.
     */
    override fun toJson(writer: JsonWriter, value_: Data?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("screens")
        this.screensAdapter.toJson(writer, value_.screens)
        writer.endObject()
    }
}
