/*
 * Reads and writes PasswordPayload as a JSON object with one "password" field using Moshi's
 * streaming API. fromJson walks the object's names, matches each against a fixed options table,
 * hands the matched value to a String adapter and skips every other name. toJson writes the same
 * single field back.
 */
package com.weather.upsx.internal.repository.service.upsx.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PasswordPayloadJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<PasswordPayload>() {

    private val options: JsonReader.Options = JsonReader.Options.of(
        "password",
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "password"
    )

    override fun toString(): String {
        val sb = StringBuilder(37)
        sb.append("GeneratedJsonAdapter(")
        sb.append("PasswordPayload")
        sb.append(')')
        return sb.toString()
    }

    override fun fromJson(reader: JsonReader): PasswordPayload {
        var password: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName gives 0 for "password" and -1 for any other name. A repeated "password"
            // key overwrites the earlier value, so the last one wins.
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null is rejected here, separately from an absent field,
                    // which is reported only after the whole object has been read.
                    password = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "password",
                            "password",
                            reader
                        )
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // The object must be closed before constructing the result, and the missing-property check
        // happens last so that the reader's path points at the finished object.
        reader.endObject()
        return PasswordPayload(
            password = password ?: throw Util.missingProperty(
                "password",
                "password",
                reader
            )
        )
    }

    override fun toJson(writer: JsonWriter, value: PasswordPayload?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("password")
        stringAdapter.toJson(writer, value.password)
        writer.endObject()
    }
}
