/*
 * Converts SDUIActionOutboundSuccessMessage to and from a JSON object keyed by "payload" alone,
 * handing its body to the SetSDUIActionOutboundMessagePayload adapter. The message type comes from
 * the class itself, so this adapter neither reads it from nor writes it to the JSON.
 */
package com.weather.corgikit.privacy.jsbridge.messages

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class SDUIActionOutboundSuccessMessageJsonAdapter(moshi: Moshi) :
    JsonAdapter<SDUIActionOutboundSuccessMessage>() {
  private val options: JsonReader.Options = JsonReader.Options.of("payload")

  private val setSDUIActionOutboundMessagePayloadAdapter:
      JsonAdapter<SetSDUIActionOutboundMessagePayload> =
      moshi.adapter(SetSDUIActionOutboundMessagePayload::class.java, emptySet(), "payload")

  override fun toString(): String = buildString(54) {
      append("GeneratedJsonAdapter(SDUIActionOutboundSuccessMessage)") }

  override fun fromJson(reader: JsonReader): SDUIActionOutboundSuccessMessage {
    var result: SDUIActionOutboundSuccessMessage
    reader.beginObject()
    var payload: SetSDUIActionOutboundMessagePayload? = null
    // Any other key, including "type", is skipped along with its value.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null payload throws unexpectedNull; a missing key is caught after the loop with
        // missingProperty.
        0 -> payload = setSDUIActionOutboundMessagePayloadAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("payload", "payload", reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    if (payload == null) {
      throw Util.missingProperty("payload", "payload", reader)
    }
    else {
      result = SDUIActionOutboundSuccessMessage(
        payload = payload
      )
    }
    return result
  }

  /**
   * Throws on a null message instead of writing JSON null; wrap the adapter with nullSafe() for
   * that.
   */
  override fun toJson(writer: JsonWriter, value_: SDUIActionOutboundSuccessMessage?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("payload")
    setSDUIActionOutboundMessagePayloadAdapter.toJson(writer, value_.payload)
    writer.endObject()
  }
}
