/*
 * Converts DeleteOutboundFailureMessage to and from a JSON object with one required "payload"
 * object, which it delegates to the adapter Moshi supplies for DeleteOutboundMessagePayload. Only
 * "payload" is read or written. The message's type is fixed by its class, so it is neither read
 * from nor written to the JSON here.
 */
package com.weather.corgikit.privacy.jsbridge.messages

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Moshi adapter for [DeleteOutboundFailureMessage].
 */
public class DeleteOutboundFailureMessageJsonAdapter(moshi: Moshi) :
    JsonAdapter<DeleteOutboundFailureMessage>() {
  private val options: JsonReader.Options = JsonReader.Options.of("payload")

  /**
   * This adapter is looked up once at construction, so every nested payload read and write reuses
   * the same instance.
   */
  private val deleteOutboundMessagePayloadAdapter: JsonAdapter<DeleteOutboundMessagePayload> =
      moshi.adapter(DeleteOutboundMessagePayload::class.java, emptySet(), "payload")

  public override fun toString(): String = buildString(50) {
      append("GeneratedJsonAdapter(").append("DeleteOutboundFailureMessage").append(')')
  }

  public override fun fromJson(reader: JsonReader): DeleteOutboundFailureMessage {
    var payload: DeleteOutboundMessagePayload? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          payload = deleteOutboundMessagePayloadAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("payload", "payload", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue also consumes any nested object or array under an unknown key, which keeps
          // the reader aligned on the next name.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return DeleteOutboundFailureMessage(
        payload = payload ?: throw Util.missingProperty("payload", "payload", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: DeleteOutboundFailureMessage?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("payload")
    deleteOutboundMessagePayloadAdapter.toJson(writer, value_.payload)
    writer.endObject()
  }
}
