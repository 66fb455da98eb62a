/*
 * Reads and writes SetUserIdentityEmailMessagePayload as a JSON object with a single required
 * email string. Unknown keys are skipped on read, and only email is written.
 */
package com.weather.corgikit.privacy.jsbridge.messages

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SetUserIdentityEmailMessagePayloadJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<SetUserIdentityEmailMessagePayload>() {
  /**
   * email is the only recognised name.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("email")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "email")

  override fun fromJson(reader: JsonReader): SetUserIdentityEmailMessagePayload {
    var email: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A null email throws unexpectedNull, while an empty string passes because no content
        // check is made.
        0 -> email = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("email", "email",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If email never appeared, missingProperty is thrown after endObject. So {} fails, but
    // {"email":"a","x":1} succeeds.
    return SetUserIdentityEmailMessagePayload(
        email = email ?: throw Util.missingProperty("email", "email", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: SetUserIdentityEmailMessagePayload?) {
    // Writing null throws instead of emitting a JSON null.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("email")
    stringAdapter.toJson(writer, value_.email)
    writer.endObject()
  }

  override fun toString(): String = buildString(56) {
      append("GeneratedJsonAdapter(").append("SetUserIdentityEmailMessagePayload").append(')')
  }
}
