/*
 * Reads and writes AvailablePartner as a JSON object with one boolean key, available, using a
 * boolean adapter taken from the Moshi instance. Other keys are skipped on read, and a null or
 * missing available value throws instead of defaulting to false.
 */
package com.weather.upsx.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class AvailablePartnerJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AvailablePartner>() {
    private val options: JsonReader.Options = JsonReader.Options.of("available")

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(), "available")

    /**
     * 38 is the exact length of GeneratedJsonAdapter(AvailablePartner): 21 prefix characters, 16
     * for the name and one closing parenthesis.
     */
    public override fun toString(): String = buildString(38) {
            append("GeneratedJsonAdapter(").append("AvailablePartner").append(')') }

    public override fun fromJson(reader: JsonReader): AvailablePartner {
        var available: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> available = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("available",
                        "available", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return AvailablePartner(
            available = available ?: throw Util.missingProperty("available", "available", reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value_: AvailablePartner?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("available")
        booleanAdapter.toJson(writer, value_.available)
        writer.endObject()
    }
}
