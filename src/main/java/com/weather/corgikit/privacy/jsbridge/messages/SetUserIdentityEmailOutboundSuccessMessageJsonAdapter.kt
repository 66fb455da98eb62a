/*
 * Converts a success reply for the user identity email action to and from a JSON object whose one
 * field is "payload", and hands the payload's own conversion to a Moshi adapter for its type.
 * Reading takes fields in any order, skips unknown names and fails on a null or absent payload.
 * Writing always emits exactly that one field.
 */
package com.weather.corgikit.privacy.jsbridge.messages

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class SetUserIdentityEmailOutboundSuccessMessageJsonAdapter(moshi: Moshi) :
    JsonAdapter<SetUserIdentityEmailOutboundSuccessMessage>() {
  /**
   * selectName returns 0 for "payload" and -1 for any other name, which drives the branches in
   * fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("payload")

  private val
      setUserIdentityEmailOutboundMessagePayloadAdapter:
      JsonAdapter<SetUserIdentityEmailOutboundMessagePayload> =
      moshi.adapter(SetUserIdentityEmailOutboundMessagePayload::class.java, emptySet(), "payload")

  override fun toString(): String = buildString(64) {
    append("GeneratedJsonAdapter(").append("SetUserIdentityEmailOutboundSuccessMessage").append(')')
  }

  override fun fromJson(reader: JsonReader): SetUserIdentityEmailOutboundSuccessMessage {
    var payload: SetUserIdentityEmailOutboundMessagePayload? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null throws here, before the missing-property check after the loop is
        // reached.
        0 -> payload = setUserIdentityEmailOutboundMessagePayloadAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("payload", "payload", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return SetUserIdentityEmailOutboundSuccessMessage(
      payload = payload ?: throw Util.missingProperty("payload", "payload", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: SetUserIdentityEmailOutboundSuccessMessage?) {
    if (value_ == null) {
      // A null message is rejected rather than written as JSON null; nullSafe() is the way to
      // allow it.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("payload")
    setUserIdentityEmailOutboundMessagePayloadAdapter.toJson(writer, value_.payload)
    writer.endObject()
  }
}
