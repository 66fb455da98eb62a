/*
 * Reads and writes InputCard as a JSON object keyed hint, icon, text and value. fromJson matches
 * each key against the options table, reads values through one shared nullable string adapter and
 * skips unknown keys, so absent keys leave their fields null. toJson always writes all four keys.
 */
package com.weather.corgikit.sdui.rendernodes.travel

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class InputCardJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<InputCard>() {
    private val options: JsonReader.Options = JsonReader.Options.of("hint", "icon", "text", "value")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "hint",
    )

    override fun toString(): String = buildString(31) {
        append("GeneratedJsonAdapter(").append("InputCard")
        append(')')
    }

    override fun fromJson(reader: JsonReader): InputCard {
        reader.beginObject()

        var hint: String? = null
        var icon: String? = null
        var text: String? = null
        var value: String? = null

        while (reader.hasNext()) {
            // selectName gives the key's index in options, so 0 to 3 map to hint, icon, text and
            // value, and a repeated key overwrites the earlier value.
            when (reader.selectName(options)) {
                0 -> hint = nullableStringAdapter.fromJson(reader)
                1 -> icon = nullableStringAdapter.fromJson(reader)
                2 -> text = nullableStringAdapter.fromJson(reader)
                3 -> value = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown keys yield -1, and skipping both the name and the value keeps the
                    // reader on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()
        return InputCard(hint, icon, text,  value)
    }

    override fun toJson(writer: JsonWriter, value_: InputCard?) {
        // Null input is rejected; wrap the adapter with nullSafe() to write null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("hint")
        nullableStringAdapter.toJson(writer, value_.hint)
        writer.name("icon")
        nullableStringAdapter.toJson(writer, value_.icon)
        writer.name("text")
        nullableStringAdapter.toJson(writer, value_.text)
        writer.name("value")
        nullableStringAdapter.toJson(writer, value_.value)
        writer.endObject()
    }
}
