/*
 * Reads and writes SDUIActionMessage as a JSON object with required "type" and "payload" keys,
 * using Moshi's String adapter and the SDUIActionMessagePayload adapter. Unknown keys are skipped
 * on read, and the message is built only once both values are known.
 */
package com.weather.corgikit.privacy.jsbridge.messages

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class SDUIActionMessageJsonAdapter(moshi: Moshi) : JsonAdapter<SDUIActionMessage>() {
  private val options: JsonReader.Options = JsonReader.Options.of("type", "payload")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "type")

  private val sDUIActionMessagePayloadAdapter: JsonAdapter<SDUIActionMessagePayload> =
      moshi.adapter(SDUIActionMessagePayload::class.java, emptySet(), "payload")

  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(SDUIActionMessage)") }

  override fun fromJson(reader: JsonReader): SDUIActionMessage {
    var result: SDUIActionMessage
    reader.beginObject()
    var type: String? = null
    var payload: SDUIActionMessagePayload? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null for either key fails at once with unexpectedNull, which is a
        // different error from the key being absent.
        0 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type",
            reader)
        1 -> payload = sDUIActionMessagePayloadAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("payload", "payload", reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Absent keys are reported after the object ends, with type checked first; for example,
    // {"payload":{}} throws missingProperty for "type".
    if (type == null) {
      throw Util.missingProperty("type", "type", reader)
    }
    else if (payload == null) {
      throw Util.missingProperty("payload", "payload", reader)
    }
    else {
      result = SDUIActionMessage(
        type = type,
        payload = payload
      )
    }
    return result
  }

  /**
   * Rejects a null message, so the adapter must be wrapped with nullSafe() to write nullable
   * values. Writes type before payload.
   */
  override fun toJson(writer: JsonWriter, value_: SDUIActionMessage?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("type")
    stringAdapter.toJson(writer, value_.type)
    writer.name("payload")
    sDUIActionMessagePayloadAdapter.toJson(writer, value_.payload)
    writer.endObject()
  }
}
