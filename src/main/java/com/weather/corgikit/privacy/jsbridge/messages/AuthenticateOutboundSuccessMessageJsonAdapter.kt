/*
 * Reads and writes the JSON object form of AuthenticateOutboundSuccessMessage, which has a single
 * "payload" field handled by a nested adapter obtained from the Moshi instance. fromJson walks the
 * object's keys, hands "payload" to that adapter and skips unknown keys. It builds the message
 * only after the whole object has been consumed. toJson writes the one field back.
 */
package com.weather.corgikit.privacy.jsbridge.messages

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Moshi adapter for [AuthenticateOutboundSuccessMessage].
 */
public class AuthenticateOutboundSuccessMessageJsonAdapter(moshi: Moshi) :
    JsonAdapter<AuthenticateOutboundSuccessMessage>() {
  private val options: JsonReader.Options = JsonReader.Options.of("payload")

  private val authenticateOutboundMessagePayloadAdapter:
      JsonAdapter<AuthenticateOutboundMessagePayload> =
      moshi.adapter(AuthenticateOutboundMessagePayload::class.java, emptySet(), "payload")

  public override fun toString(): String = buildString(56) {
      append("GeneratedJsonAdapter(").append("AuthenticateOutboundSuccessMessage").append(')')
  }

  public override fun fromJson(reader: JsonReader): AuthenticateOutboundSuccessMessage {
    var payload: AuthenticateOutboundMessagePayload? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null here throws at once. If "payload" appears twice, the later value wins.
          payload = authenticateOutboundMessagePayloadAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("payload", "payload", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // This check runs after endObject, so an absent key throws here with the reader's path instead
    // of passing null to the constructor.
    return AuthenticateOutboundSuccessMessage(
        payload = payload ?: throw Util.missingProperty("payload", "payload", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: AuthenticateOutboundSuccessMessage?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("payload")
    authenticateOutboundMessagePayloadAdapter.toJson(writer, value_.payload)
    writer.endObject()
  }
}
