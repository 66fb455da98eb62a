/*
 * Serializes SetConsentOutboundFailureMessage as a JSON object with a single "payload" key,
 * delegating it to the adapter Moshi supplies for SetConsentOutboundMessagePayload. The type
 * string passed to OutboundMessage is neither read nor written here. fromJson skips any "type" key
 * as unknown, and toJson emits none.
 */
package com.weather.corgikit.privacy.jsbridge.messages

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SetConsentOutboundFailureMessageJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SetConsentOutboundFailureMessage>() {
    private val options: JsonReader.Options = JsonReader.Options.of("payload")
    private val setConsentOutboundMessagePayloadAdapter:
            JsonAdapter<SetConsentOutboundMessagePayload> =
            moshi.adapter(SetConsentOutboundMessagePayload::class.java, emptySet(), "payload")

    override fun fromJson(reader: JsonReader): SetConsentOutboundFailureMessage {
        reader.beginObject()
        var payload: SetConsentOutboundMessagePayload? = null
        while (reader.hasNext()) {
            // Only index 0 exists. An explicit null payload throws unexpectedNull, while a missing
            // payload throws missingProperty after endObject.
            when (reader.selectName(options)) {
                0 -> payload = setConsentOutboundMessagePayloadAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("payload", "payload", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return SetConsentOutboundFailureMessage(
            payload = payload ?: throw Util.missingProperty("payload", "payload", reader)
        )
    }

    /**
     * A null argument throws instead of writing JSON null. Callers that need nullable output must
     * wrap this adapter with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value: SetConsentOutboundFailureMessage?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("payload")
        setConsentOutboundMessagePayloadAdapter.toJson(writer, value.payload)
        writer.endObject()
    }

    /**
     * 54 is 21 prefix characters, plus 32 for the class name, plus 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(54) {
        append("GeneratedJsonAdapter(").append("SetConsentOutboundFailureMessage").append(')')
    }
}
