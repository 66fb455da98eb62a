/*
 * Reads and writes ConsentPayload as a JSON object with five keys, using Moshi adapters for
 * Boolean, String and nullable String values. fromJson stores each recognized key in a local
 * variable and skips unknown keys. It builds the payload only after the object ends, throwing if a
 * required key is absent or null. endpointID is the only key that may be absent or null. toJson
 * writes the five keys in a fixed order and hands endpointID to the nullable adapter even when it
 * is null.
 */
package com.weather.upsx.internal.repository.service.upsx.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class ConsentPayloadJsonAdapter(moshi: Moshi) : JsonAdapter<ConsentPayload>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "consent",
        "consentDateTime",
        "endpointID",
        "setByUser",
        "purpose"
    )

    /**
     * One Boolean adapter serves both consent and setByUser; the "consent" name passed here only
     * labels it.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.java,
        emptySet(),
        "consent"
    )

    /**
     * Shared by consentDateTime and purpose, which are both required strings.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "consentDateTime"
    )

    /**
     * Built from the same String class but typed as nullable, so a JSON null for endpointID is
     * kept rather than rejected.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "endpointID"
    )

    override fun fromJson(reader: JsonReader): ConsentPayload {
        var consent: Boolean? = null
        var consentDateTime: String? = null
        var endpointID: String? = null
        var setByUser: Boolean? = null
        var purpose: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> consent = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "consent", "consent", reader
                )
                1 -> consentDateTime = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "consentDateTime", "consentDateTime", reader
                )
                // There is no null check here, so an explicit null and an absent key both leave
                // endpointID null.
                2 -> endpointID = nullableStringAdapter.fromJson(reader)
                3 -> setByUser = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "setByUser", "setByUser", reader
                )
                4 -> purpose = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "purpose", "purpose", reader
                )
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Missing keys are checked in field order, so when several are absent the error names
        // consent first.
        return ConsentPayload(
            consent = consent ?: throw Util.missingProperty("consent", "consent", reader),
            consentDateTime = consentDateTime
                ?: throw Util.missingProperty("consentDateTime", "consentDateTime", reader),
            endpointID = endpointID,
            setByUser = setByUser ?: throw Util.missingProperty("setByUser", "setByUser", reader),
            purpose = purpose ?: throw Util.missingProperty("purpose", "purpose", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: ConsentPayload?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("consent")
        booleanAdapter.toJson(writer, value_.consent)
        writer.name("consentDateTime")
        stringAdapter.toJson(writer, value_.consentDateTime)
        writer.name("endpointID")
        nullableStringAdapter.toJson(writer, value_.endpointID)
        writer.name("setByUser")
        booleanAdapter.toJson(writer, value_.setByUser)
        writer.name("purpose")
        stringAdapter.toJson(writer, value_.purpose)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ConsentPayload)"
}
