/*
 * Serializes SetUserIdentityEmailOutboundMessagePayload to and from JSON holding one required
 * email field. Its read and write steps match the inbound email payload adapter field for field.
 */
package com.weather.corgikit.privacy.jsbridge.messages

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SetUserIdentityEmailOutboundMessagePayloadJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<SetUserIdentityEmailOutboundMessagePayload>() {
  private val options: JsonReader.Options = JsonReader.Options.of("email")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "email")

  override fun fromJson(reader: JsonReader): SetUserIdentityEmailOutboundMessagePayload {
    var email: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for email is rejected here. This is distinct from the key being absent,
        // which is caught after the loop.
        0 -> email = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("email", "email",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Unrecognised keys and their values, nested ones included, are consumed so the loop
          // continues at the next name.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return SetUserIdentityEmailOutboundMessagePayload(
        email = email ?: throw Util.missingProperty("email", "email", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: SetUserIdentityEmailOutboundMessagePayload?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("email")
    stringAdapter.toJson(writer, value_.email)
    // Output is always the single-field object, e.g. {"email":"x"}.
    writer.endObject()
  }

  override fun toString(): String = buildString(64) {
      append("GeneratedJsonAdapter(").append("SetUserIdentityEmailOutboundMessagePayload").append(')')
  }
}
