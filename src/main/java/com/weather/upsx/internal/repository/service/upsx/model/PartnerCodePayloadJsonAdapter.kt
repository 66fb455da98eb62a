/*
 * Reads and writes PartnerCodePayload as a JSON object whose three fields are all required.
 * fromJson walks the object once and rejects an explicit null for a field as soon as it is read.
 * After the object closes, it rejects any field that never appeared. Unknown names are skipped,
 * and toJson writes value, uploadedAt and partner in that order.
 */
package com.weather.upsx.internal.repository.service.upsx.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PartnerCodePayloadJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PartnerCodePayload>() {
    /**
     * Index order here drives the when branches: 0 is value, 1 is uploadedAt, 2 is partner.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("value",
        "uploadedAt",
        "partner")

    /**
     * One non-null string adapter serves both value and uploadedAt.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java,
            emptySet(), "value")

    /**
     * Requests the primitive int type, so partner is handled as a plain number rather than a
     * nullable box.
     */
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType!!,
            emptySet(), "partner")

    override fun toString(): String {
        return buildString(40) {
            append("GeneratedJsonAdapter(").append("PartnerCodePayload").append(')')
        }
    }

    override fun fromJson(reader: JsonReader): PartnerCodePayload {
        reader.beginObject()

        // Nullable locals record whether each field was seen, so null after the loop means the
        // name was absent.
        var _value: String? = null
        var _uploadedAt: String? = null
        var _partner: Int? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    _value = stringAdapter.fromJson(reader)
                    // An explicit JSON null fails here, so the error reports an unexpected null
                    // rather than a missing property.
                    if (_value == null) {
                        throw Util.unexpectedNull("value__", "value", reader)
                    }
                }
                1 -> {
                    _uploadedAt = stringAdapter.fromJson(reader)
                    if (_uploadedAt == null) {
                        throw Util.unexpectedNull("uploadedAt", "uploadedAt", reader)
                    }
                }
                2 -> {
                    _partner = intAdapter.fromJson(reader)
                    if (_partner == null) {
                        throw Util.unexpectedNull("partner", "partner", reader)
                    }
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Checks run in constructor order, so if both value and partner are absent, the error
        // names value.
        return PartnerCodePayload(
                value = _value ?: throw Util.missingProperty("value__", "value", reader),
                uploadedAt = _uploadedAt ?: throw Util.missingProperty("uploadedAt", "uploadedAt", reader),
                partner = _partner ?: throw Util.missingProperty("partner", "partner", reader)
            )
    }

    /**
     * Rejects a null payload up front; the fields are non-null by type, so every write below has a
     * value.
     */
    override fun toJson(writer: JsonWriter, value_: PartnerCodePayload?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("value")
        stringAdapter.toJson(writer, value_.value)

        writer.name("uploadedAt")
        stringAdapter.toJson(writer, value_.uploadedAt)

        writer.name("partner")
        intAdapter.toJson(writer, value_.partner)

        writer.endObject()
    }
}
