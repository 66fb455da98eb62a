/*
 * Maps AssetsCodesPayload to and from a JSON object with partner and value keys. fromJson reads
 * both keys into nullable locals, skips unknown keys and builds the payload after the object
 * closes. A missing key or a JSON null for either key throws. toJson writes partner, then value.
 */
package com.weather.upsx.internal.repository.service.upsx.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class AssetsCodesPayloadJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<AssetsCodesPayload>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("partner", "value")

    /**
     * Looked up with the primitive int type, which matches the non-null Int property.
     */
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(
            Int::class.javaPrimitiveType,
            emptySet(),
            "partner",
        )

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "value",
        )

    override fun toString(): String =
        buildString(
            capacity = 40,
        ) {
            append(
                "GeneratedJsonAdapter(",
            ).append(
                "AssetsCodesPayload",
            ).append(
                ')',
            )
        }

    override fun fromJson(reader: JsonReader): AssetsCodesPayload {
        reader.beginObject()
        var partner: Int? =
            null
        var value: String? =
            null
        while (reader.hasNext()) {
            // Index 0 is partner and 1 is value, following the options list; any other key returns
            // -1.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 ->
                    partner =
                        intAdapter.fromJson(
                            reader,
                        ) ?: throw Util.unexpectedNull(
                            "partner",
                            "partner",
                            reader,
                        )

                // The error names the property value__ while the JSON key is value, and the
                // missing-key check below uses the same pair.
                1 ->
                    value =
                        stringAdapter.fromJson(
                            reader,
                        ) ?: throw Util.unexpectedNull(
                            "value__",
                            "value",
                            reader,
                        )
            }
        }
        reader.endObject()
        // partner is checked before value, so an empty object {} reports partner as the missing
        // property.
        return AssetsCodesPayload(
            partner =
                partner ?: throw Util.missingProperty(
                    "partner",
                    "partner",
                    reader,
                ),
            value =
                value ?: throw Util.missingProperty(
                    "value__",
                    "value",
                    reader,
                ),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: AssetsCodesPayload?,
    ) {
        // Only non-null input is accepted; call nullSafe() on this adapter to accept null.
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.",
            )
        }

        // Keys are always written in the order partner, value, whatever order they were read in.
        writer.beginObject()
        writer.name("partner")
        intAdapter.toJson(
            writer,
            value_.partner,
        )

        writer.name("value")
        stringAdapter.toJson(
            writer,
            value_.value,
        )

        writer.endObject()
    }
}
