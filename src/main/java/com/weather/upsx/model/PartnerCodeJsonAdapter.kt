/*
 * Converts PartnerCode objects to and from a JSON object with the keys value, uploadedAt and
 * partner through Moshi. Reading scans the object key by key and fills three nullable locals, and
 * it builds the PartnerCode only after the whole object has been consumed. Writing emits the three
 * keys in that fixed order. The options table and both delegate adapters are built once and reused
 * on every call.
 */
package com.weather.upsx.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PartnerCodeJsonAdapter(moshi: Moshi) : JsonAdapter<PartnerCode>() {
    /**
     * The position of each name here is the case number matched in fromJson, so reordering it
     * would send values to the wrong field.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("value", "uploadedAt", "partner")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "value")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "partner")

    override fun toString(): String = "GeneratedJsonAdapter(PartnerCode)"

    override fun fromJson(reader: JsonReader): PartnerCode {
        reader.beginObject()
        var value_: String? = null
        var uploadedAt: String? = null
        var partner: Int? = null
        while (reader.hasNext()) {
            // An unrecognized key returns -1 and is skipped along with its value, and a repeated
            // key overwrites the earlier value.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    value_ = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("value__", "value", reader)
                }
                1 -> {
                    uploadedAt = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("uploadedAt", "uploadedAt", reader)
                }
                2 -> {
                    partner = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("partner", "partner", reader)
                }
                else -> { // Do nothing
                }
            }
        }
        reader.endObject()
        // A key that never appeared leaves its local null, so an object holding only value and
        // partner fails here on uploadedAt.
        return PartnerCode(
            value = value_ ?: throw Util.missingProperty("value__", "value", reader),
            uploadedAt = uploadedAt ?: throw Util.missingProperty("uploadedAt", "uploadedAt", reader),
            partner = partner
                ?: throw Util.missingProperty("partner", "partner", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: PartnerCode?) {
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
