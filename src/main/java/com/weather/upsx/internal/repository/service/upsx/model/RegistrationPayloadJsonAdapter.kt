/*
 * Converts RegistrationPayload to and from a JSON object by hand through Moshi's streaming reader
 * and writer. The options table maps each JSON key to an index, and fromJson branches on that
 * index to fill one local per field. Missing required keys are reported only after the whole
 * object has been read, and unknown keys are skipped. toJson writes the seven keys in a fixed
 * order using the same two string adapters.
 */
package com.weather.upsx.internal.repository.service.upsx.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * [JsonAdapter] for [RegistrationPayload].
 */
class RegistrationPayloadJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RegistrationPayload>() {

    /**
     * The order here must match the when branches in fromJson: "email" selects 0, "firstName"
     * selects 2, "endpointId" selects 6, and any other key selects -1.
     */
    private val options = JsonReader.Options.of(
        "email",
        "password",
        "firstName",
        "gender",
        "appId",
        "version",
        "endpointId"
    )

    /**
     * Both adapters are built once when the adapter is constructed and reused for every read and
     * write. The last argument names the property for error messages.
     */
    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "email")
    private val nullableStringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "firstName")

    override fun toString(): String = "GeneratedJsonAdapter(RegistrationPayload)"

    /**
     * Reads one JSON object. A required key given as JSON null fails at once with unexpectedNull.
     * A required key that never appears fails with missingProperty after endObject. If a key
     * appears twice, the later value overwrites the earlier one.
     */
    override fun fromJson(reader: JsonReader): RegistrationPayload {
        reader.beginObject()

        var email: String? = null
        var password: String? = null
        var firstName: String? = null
        var gender: String? = null
        var appId: String? = null
        var version: String? = null
        var endpointId: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> email = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "email", "email", reader
                )

                1 -> password = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "password", "password", reader
                )

                // No null check here, so both an absent firstName and an explicit null leave the
                // local null, which the data class accepts.
                2 -> firstName = nullableStringAdapter.fromJson(reader)
                3 -> gender = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "gender", "gender", reader
                )

                4 -> appId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "appId", "appId", reader
                )

                5 -> version = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "version", "version", reader
                )

                6 -> endpointId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "endpointId", "endpointId", reader
                )

                -1 -> {
                    // The unmatched key was not consumed by selectName, so both the name and its
                    // value, including any nested object or array, are skipped to keep the reader
                    // aligned.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The object's closing brace has already been consumed at this point, so a
        // missing-property error is raised after the full object was read.
        return RegistrationPayload(
            email = email ?: throw Util.missingProperty("email", "email", reader),
            password = password ?: throw Util.missingProperty("password", "password", reader),
            firstName = firstName,
            gender = gender ?: throw Util.missingProperty("gender", "gender", reader),
            appId = appId ?: throw Util.missingProperty("appId", "appId", reader),
            version = version ?: throw Util.missingProperty("version", "version", reader),
            endpointId = endpointId ?: throw Util.missingProperty("endpointId", "endpointId", reader)
        )
    }

    /**
     * A null value is rejected rather than written as JSON null; nullable payloads need this
     * adapter wrapped with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: RegistrationPayload?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("email")
        stringAdapter.toJson(writer, value_.email)
        writer.name("password")
        stringAdapter.toJson(writer, value_.password)
        writer.name("firstName")
        nullableStringAdapter.toJson(writer, value_.firstName)
        writer.name("gender")
        stringAdapter.toJson(writer, value_.gender)
        writer.name("appId")
        stringAdapter.toJson(writer, value_.appId)
        writer.name("version")
        stringAdapter.toJson(writer, value_.version)
        writer.name("endpointId")
        stringAdapter.toJson(writer, value_.endpointId)
        writer.endObject()
    }
}
