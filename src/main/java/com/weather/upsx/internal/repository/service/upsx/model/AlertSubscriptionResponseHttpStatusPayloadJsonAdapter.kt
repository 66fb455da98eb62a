/*
 * Reads and writes AlertSubscriptionResponseHttpStatusPayload as a JSON object with the keys Code
 * and Err. Keys are matched by their index in options, unknown keys are skipped, and values are
 * gathered into nullable locals that are checked only after endObject.
 */
package com.weather.upsx.internal.repository.service.upsx.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AlertSubscriptionResponseHttpStatusPayloadJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AlertSubscriptionResponseHttpStatusPayload>() {
    /**
     * Code maps to branch 0 and Err to branch 1 in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "Code",
        "Err"
    )

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "Code")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "Err")

    override fun toString(): String =
        "GeneratedJsonAdapter(AlertSubscriptionResponseHttpStatusPayload)"

    override fun fromJson(reader: JsonReader): AlertSubscriptionResponseHttpStatusPayload {
        var Code: Int? = null
        var Err: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }

                // Code must be a non-null number; "Code":null throws unexpectedNull, while a
                // repeated Code key keeps the last value.
                0 -> Code =
                    intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("Code", "Code", reader)

                1 -> Err =
                    stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("Err", "Err", reader)

            }
        }
        reader.endObject()

        // Both keys are required: a body such as {"Code":404} fails with missingProperty for Err.
        return AlertSubscriptionResponseHttpStatusPayload(
            Code = Code ?: throw Util.missingProperty("Code", "Code", reader),
            Err = Err ?: throw Util.missingProperty("Err", "Err", reader)
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: AlertSubscriptionResponseHttpStatusPayload?
    ) {
        // A null value throws instead of being written as JSON null; Code is then always written
        // before Err.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("Code")
        intAdapter.toJson(writer, value_.Code)
        writer.name("Err")
        stringAdapter.toJson(writer, value_.Err)
        writer.endObject()
    }
}
