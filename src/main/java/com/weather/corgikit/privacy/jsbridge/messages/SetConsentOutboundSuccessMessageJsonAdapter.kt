/*
 * Reads and writes SetConsentOutboundSuccessMessage as a JSON object holding only a payload field.
 * The field's value goes through whatever adapter Moshi supplies for the payload type. Only
 * payload is read or written here, so the message's type string never appears in this adapter's
 * output.
 */
package com.weather.corgikit.privacy.jsbridge.messages

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SetConsentOutboundSuccessMessageJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<SetConsentOutboundSuccessMessage>() {
  /**
   * Index 0 in selectName maps to payload, and any other name yields -1 and is skipped.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("payload")

  private val setConsentOutboundMessagePayloadAdapter: JsonAdapter<SetConsentOutboundMessagePayload> =
    moshi.adapter(SetConsentOutboundMessagePayload::class.java, emptySet(), "payload")

  override fun fromJson(reader: JsonReader): SetConsentOutboundSuccessMessage {
    var payload: SetConsentOutboundMessagePayload? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null for payload fails at once rather than being treated as absent.
        0 -> payload = setConsentOutboundMessagePayloadAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("payload", "payload", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A missing payload key leaves payload null and fails here, after the whole object has been
    // consumed.
    return SetConsentOutboundSuccessMessage(
        payload = payload ?: throw Util.missingProperty("payload", "payload", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: SetConsentOutboundSuccessMessage?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("payload")
    setConsentOutboundMessagePayloadAdapter.toJson(writer, value_.payload)
    writer.endObject()
  }

  override fun toString(): String = buildString(54) {
      append("GeneratedJsonAdapter(").append("SetConsentOutboundSuccessMessage").append(')')
  }
}
