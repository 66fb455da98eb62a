/*
 * Reads and writes AvailablePartnerPayload as a JSON object whose only recognized key is
 * "available", using Moshi's Boolean adapter for the value. fromJson ignores unknown keys and
 * keeps the last "available" seen. It throws when that key is absent or null. toJson writes the
 * single key and rejects a null payload.
 */
package com.weather.upsx.internal.repository.service.upsx.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class AvailablePartnerPayloadJsonAdapter(moshi: Moshi) : JsonAdapter<AvailablePartnerPayload>() {
    private val options: JsonReader.Options = JsonReader.Options.of("available")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.java,
        emptySet(),
        "available"
    )

    override fun fromJson(reader: JsonReader): AvailablePartnerPayload {
        var available: Boolean? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null raises an unexpected-null error here, while an absent key is
                // reported later as a missing property.
                0 -> available = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "available", "available", reader
                )
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return AvailablePartnerPayload(
            available = available ?: throw Util.missingProperty("available", "available", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: AvailablePartnerPayload?) {
        // A null payload is refused instead of being written as JSON null; wrapping the adapter
        // with nullSafe() lets callers write null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("available")
        booleanAdapter.toJson(writer, value_.available)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(AvailablePartnerPayload)"
}
