/*
 * Reads and writes ValidationModal as a JSON object of four optional strings, passing every value
 * through one shared nullable String adapter. fromJson walks the object once and matches names by
 * their position in options, so that order must match the when branches. toJson writes all four
 * names every time, emitting JSON null for absent values.
 */
package com.weather.corgikit.sdui.rendernodes.travel

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ValidationModalJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ValidationModal>() {
    /**
     * selectName returns these positions, 0 for body through 3 for title, which the when below
     * depends on.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("body",
        "primaryButton", "secondaryButton", "title")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "body")

    override fun toString(): String = "GeneratedJsonAdapter(${"ValidationModal"})"

    override fun fromJson(reader: JsonReader): ValidationModal {
        var body: String? = null
        var primaryButton: String? = null
        var secondaryButton: String? = null
        var title: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // A missing key leaves its field null; a repeated key overwrites the earlier value, so
            // the last one wins.
            when (reader.selectName(options)) {
                0 -> body = nullableStringAdapter.fromJson(reader)
                1 -> primaryButton = nullableStringAdapter.fromJson(reader)
                2 -> secondaryButton = nullableStringAdapter.fromJson(reader)
                3 -> title = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ValidationModal(
            body = body,
            primaryButton = primaryButton,
            secondaryButton = secondaryButton,
            title = title
        )
    }

    /**
     * Rejects a null modal itself; only its fields may be null.
     */
    override fun toJson(writer: JsonWriter, value_: ValidationModal?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("body")
        nullableStringAdapter.toJson(writer, value_.body)

        writer.name("primaryButton")
        nullableStringAdapter.toJson(writer, value_.primaryButton)

        writer.name("secondaryButton")
        nullableStringAdapter.toJson(writer, value_.secondaryButton)

        writer.name("title")
        nullableStringAdapter.toJson(writer, value_.title)

        writer.endObject()
    }
}
