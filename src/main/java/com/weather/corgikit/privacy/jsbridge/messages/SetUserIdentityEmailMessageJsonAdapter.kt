/*
 * Maps SetUserIdentityEmailMessage to and from a JSON object with type and payload fields.
 * fromJson fills both from the reader and skips unknown keys. It builds the message only when both
 * fields were present and non-null. toJson writes type and then payload, in that fixed order.
 */
package com.weather.corgikit.privacy.jsbridge.messages

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SetUserIdentityEmailMessageJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<SetUserIdentityEmailMessage>() {
  /**
   * selectName returns 0 for type, 1 for payload and -1 for any other name.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("type", "payload")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "type")

  private val setUserIdentityEmailMessagePayloadAdapter: JsonAdapter<SetUserIdentityEmailMessagePayload>
      = moshi.adapter(SetUserIdentityEmailMessagePayload::class.java, emptySet(), "payload")

  override fun fromJson(reader: JsonReader): SetUserIdentityEmailMessage {
    var type: String? = null
    var payload: SetUserIdentityEmailMessagePayload? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit null for either field throws at once, naming the field and its JSON path.
        0 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type",
            reader)
        1 -> payload = setUserIdentityEmailMessagePayloadAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("payload", "payload", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The checks run in argument order, so when both keys are missing the error names type.
    return SetUserIdentityEmailMessage(
        type = type ?: throw Util.missingProperty("type", "type", reader),
        payload = payload ?: throw Util.missingProperty("payload", "payload", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: SetUserIdentityEmailMessage?) {
    // Null input is refused; as the message states, nullSafe() is needed to write null.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("type")
    stringAdapter.toJson(writer, value_.type)
    writer.name("payload")
    setUserIdentityEmailMessagePayloadAdapter.toJson(writer, value_.payload)
    writer.endObject()
  }

  override fun toString(): String = buildString(49) {
      append("GeneratedJsonAdapter(").append("SetUserIdentityEmailMessage").append(')')
  }
}
