/*
 * Converts ForgotPasswordPayload to and from a JSON object with one required email string.
 * fromJson reads the keys in any order and keeps the last email it sees. It skips unknown keys and
 * fails if email is JSON null or never appears. toJson writes the single email field.
 */
package com.weather.upsx.internal.repository.service.upsx.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ForgotPasswordPayloadJsonAdapter(moshi: Moshi) : JsonAdapter<ForgotPasswordPayload>() {
    private val options: JsonReader.Options = JsonReader.Options.of("email")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "email",
    )

    /**
     * email stays null until its key is read, so null after endObject means the key was missing,
     * and that case is reported by missingProperty rather than unexpectedNull.
     */
    override fun fromJson(reader: JsonReader): ForgotPasswordPayload {
        var email: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 ->
                    email =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "email",
                            "email",
                            reader,
                        )
                -1 -> {
                    // Both the name and the value of an unknown key are consumed so the reader
                    // stays aligned for the next hasNext check.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ForgotPasswordPayload(
            email = email ?: throw Util.missingProperty("email", "email", reader),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: ForgotPasswordPayload?,
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("email")
        stringAdapter.toJson(writer, value_.email)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ForgotPasswordPayload)"
}
