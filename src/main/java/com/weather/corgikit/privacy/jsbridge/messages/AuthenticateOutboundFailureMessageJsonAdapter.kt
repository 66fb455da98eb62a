/*
 * Converts AuthenticateOutboundFailureMessage to and from a JSON object that carries only
 * "payload". That field is handed to the payload's own adapter from Moshi. The string passed to
 * OutboundMessage is neither read nor written here. JSON from toJson therefore has no type name,
 * and fromJson skips any such name as unknown.
 */
package com.weather.corgikit.privacy.jsbridge.messages

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("unused")
class AuthenticateOutboundFailureMessageJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<AuthenticateOutboundFailureMessage>() {
    private val options: JsonReader.Options = JsonReader.Options.of("payload")

    private val authenticateOutboundMessagePayloadAdapter: JsonAdapter<AuthenticateOutboundMessagePayload> =
        moshi.adapter(AuthenticateOutboundMessagePayload::class.java, emptySet(), "payload")

    override fun toString(): String = "GeneratedJsonAdapter(AuthenticateOutboundFailureMessage)"

    override fun fromJson(reader: JsonReader): AuthenticateOutboundFailureMessage {
        var payload: AuthenticateOutboundMessagePayload? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Only index 0 exists, for "payload". Every other name, including any "type", is
            // skipped with its value.
            when (reader.selectName(options)) {
                0 -> payload =
                    authenticateOutboundMessagePayloadAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "payload", "payload",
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
        // A missing payload throws here and a null one has already thrown, so the constructor
        // always gets a non-null payload.
        return AuthenticateOutboundFailureMessage(
            payload = payload ?: throw Util.missingProperty("payload", "payload", reader),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: AuthenticateOutboundFailureMessage?,
    ) {
        // Callers with nullable values must wrap the adapter in nullSafe(), because this method
        // rejects null.
        value_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("payload")
        authenticateOutboundMessagePayloadAdapter.toJson(writer, value_.payload)
        writer.endObject()
    }
}
