/*
 * Reads and writes PartnerPayload as a JSON object with two required string fields, name and id.
 * fromJson fails on an explicit null as soon as it reads a field, and on an absent field after the
 * object ends. It ignores unknown names, and toJson writes name and then id.
 */
package com.weather.upsx.internal.repository.service.upsx.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PartnerPayloadJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PartnerPayload>() {
    /**
     * Position 0 maps to name and 1 to id in fromJson's when branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("name", "id")

    /**
     * Both fields are strings, so this one adapter reads and writes name and id.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java,
            emptySet(), "name")

    override fun toString(): String {
        return buildString(36) {
            append("GeneratedJsonAdapter(").append("PartnerPayload").append(')')
        }
    }

    override fun fromJson(reader: JsonReader): PartnerPayload {
        reader.beginObject()

        var _name: String? = null
        var _id: String? = null

        // A repeated name overwrites the earlier value, so the last occurrence of name or id wins.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    _name = stringAdapter.fromJson(reader)
                    if (_name == null) {
                        throw Util.unexpectedNull("name", "name", reader)
                    }
                }
                1 -> {
                    _id = stringAdapter.fromJson(reader)
                    if (_id == null) {
                        throw Util.unexpectedNull("id", "id", reader)
                    }
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For input {"name":"x"}, the loop leaves id null, and construction throws a
        // missing-property error for id.
        return PartnerPayload(
                name = _name ?: throw Util.missingProperty("name", "name", reader),
                id = _id ?: throw Util.missingProperty("id", "id", reader)
            )
    }

    /**
     * A null payload is rejected before beginObject, so no partial object is started in the
     * output.
     */
    override fun toJson(writer: JsonWriter, value_: PartnerPayload?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)

        writer.name("id")
        stringAdapter.toJson(writer, value_.id)

        writer.endObject()
    }
}
