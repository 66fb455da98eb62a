/*
 * Reads and writes TravelHubCta as a JSON object with optional icon and text string fields. Both
 * fields share one nullable string adapter. Reading matches each key by index against the options
 * list and builds the model only after the object closes.
 */
package com.weather.corgikit.sdui.rendernodes.travel

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class TravelHubCtaJsonAdapter(moshi: Moshi) : JsonAdapter<TravelHubCta>() {
    /**
     * The order here sets the indexes that selectName returns: 0 is icon and 1 is text.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("icon", "text")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "icon")

    override fun fromJson(reader: JsonReader): TravelHubCta {
        var icon: String? = null
        var text: String? = null

        reader.beginObject()
        // A missing key leaves its field null, so {"text":"Go"} yields icon null and text "Go".
        // Unknown keys are skipped rather than failing the parse.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> icon = nullableStringAdapter.fromJson(reader)
                1 -> text = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return TravelHubCta(
            icon = icon,
            text = text
        )
    }

    override fun toJson(writer: JsonWriter, value_: TravelHubCta?) {
        // A null model is rejected instead of being written as JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("icon")
        nullableStringAdapter.toJson(writer, value_.icon)
        writer.name("text")
        nullableStringAdapter.toJson(writer, value_.text)
        writer.endObject()
    }

    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("TravelHubCta").append(')')
    }
}
