/*
 * Converts Variants to and from a JSON object with Moshi. Reading matches field names against a
 * prebuilt option list, hands the value to Moshi's String adapter, skips unknown fields, and fails
 * on a null or absent "0". Writing emits that single field.
 */
package com.weather.corgikit.sdui.viewdata

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class VariantsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Variants>() {
    /**
     * Index 0 is what selectName returns for the "0" key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("0")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "zero")

    override fun fromJson(reader: JsonReader): Variants {
        reader.beginObject()
        var zero: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A repeated "0" key overwrites the earlier value, so the last one wins.
                0 -> zero = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("zero", "0", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A missing key throws here, after the whole object is consumed.
        return Variants(
                zero = zero ?: throw Util.missingProperty("zero", "0", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: Variants?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("0")
        stringAdapter.toJson(writer, value_.zero)
        writer.endObject()
    }

    override fun toString(): String = buildString(30) {
        append("GeneratedJsonAdapter(").append("Variants").append(')')
    }
}
