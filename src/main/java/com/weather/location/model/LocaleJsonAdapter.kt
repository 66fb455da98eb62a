/*
 * Converts Locale to and from JSON objects by field name, reading and writing each of the four
 * keys through one shared nullable string adapter.
 */
package com.weather.location.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class LocaleJsonAdapter(moshi: Moshi) : JsonAdapter<Locale>() {
    /**
     * Option index order matches the when branches in fromJson: index 0 is locale1 and index 3 is
     * locale4.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("locale1", "locale2", "locale3", "locale4")

    /**
     * One adapter serves all four fields because they share the String? type.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "locale1")

    override fun toString(): String = "GeneratedJsonAdapter(Locale)"

    override fun fromJson(reader: JsonReader): Locale {
        reader.beginObject()
        var locale1: String? = null
        var locale2: String? = null
        var locale3: String? = null
        var locale4: String? = null
        // Missing keys leave their field null, and a repeated key keeps the last value read.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    locale1 = nullableStringAdapter.fromJson(reader)
                }
                1 -> {
                    locale2 = nullableStringAdapter.fromJson(reader)
                }
                2 -> {
                    locale3 = nullableStringAdapter.fromJson(reader)
                }
                3 -> {
                    locale4 = nullableStringAdapter.fromJson(reader)
                }
                -1 -> {
                    // Unknown keys are skipped together with their values, so extra JSON fields do
                    // not fail parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Locale(
            locale1 = locale1,
            locale2 = locale2,
            locale3 = locale3,
            locale4 = locale4
        )
    }

    override fun toJson(writer: JsonWriter, value_: Locale?) {
        // A null Locale throws here, so writing JSON null needs the nullSafe() wrapper.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written in fixed order, and null fields are dropped unless the writer
        // serializes nulls.
        writer.beginObject()
        writer.name("locale1")
        nullableStringAdapter.toJson(writer, value_.locale1)
        writer.name("locale2")
        nullableStringAdapter.toJson(writer, value_.locale2)
        writer.name("locale3")
        nullableStringAdapter.toJson(writer, value_.locale3)
        writer.name("locale4")
        nullableStringAdapter.toJson(writer, value_.locale4)
        writer.endObject()
    }
}
