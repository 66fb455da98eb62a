/*
 * Converts AuthenticateActionMessage to and from a JSON object that has a required string "type"
 * and a required "payload" object. fromJson walks the object's names once. It hands "type" to the
 * String adapter and "payload" to the payload adapter taken from the same Moshi instance, and it
 * builds the message only after the object closes. toJson writes the same two names in a fixed
 * order. The adapter keeps no per-call state, so one instance can serve repeated reads and writes.
 */
package com.weather.corgikit.privacy.jsbridge.messages

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("unused")
class AuthenticateActionMessageJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<AuthenticateActionMessage>() {
    /**
     * The order here sets the selectName results: 0 is "type" and 1 is "payload".
     */
    private val options: JsonReader.Options = JsonReader.Options.of("type", "payload")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "type")

    private val authenticateActionMessagePayloadAdapter: JsonAdapter<AuthenticateActionMessagePayload> =
        moshi.adapter(AuthenticateActionMessagePayload::class.java, emptySet(), "payload")

    override fun toString(): String = "GeneratedJsonAdapter(AuthenticateActionMessage)"

    override fun fromJson(reader: JsonReader): AuthenticateActionMessage {
        var type: String? = null
        var payload: AuthenticateActionMessagePayload? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // If a name appears twice, its last value is kept. A JSON null for either field throws
            // at once rather than counting as missing.
            when (reader.selectName(options)) {
                0 -> type =
                    stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "type",
                        "type", reader,
                    )
                1 -> payload =
                    authenticateActionMessagePayloadAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "payload",
                        "payload",
                        reader,
                    )
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Missing fields are checked only after endObject, so {"type":"x"} fails here and names
        // "payload".
        return AuthenticateActionMessage(
            type = type ?: throw Util.missingProperty(
                "type", "type",
                reader,
            ),
            payload = payload ?: throw Util.missingProperty(
                "payload", "payload",
                reader,
            ),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: AuthenticateActionMessage?,
    ) {
        value_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.name("payload")
        authenticateActionMessagePayloadAdapter.toJson(writer, value_.payload)
        writer.endObject()
    }
}
