/*
 * Converts CreateExternalReferenceResponse to and from a JSON object with optional "message" and
 * "id" string fields, using one nullable string adapter for both. Reading accepts missing, null or
 * extra fields and leaves absent ones null. Writing always emits both names, even when a value is
 * null.
 */
package com.weather.corgikit.support.externalreference

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class CreateExternalReferenceResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<CreateExternalReferenceResponse>() {
  /**
   * The indexes here match the when branches in fromJson: 0 is message and 1 is id.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("message", "id")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "message")

  override fun toString(): String = buildString(53) {
      append("GeneratedJsonAdapter(").append("CreateExternalReferenceResponse").append(')') }

  override fun fromJson(reader: JsonReader): CreateExternalReferenceResponse {
    var message: String? = null
    var id: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns -1 for any name not in options. A repeated name overwrites the earlier
      // value, so the last one wins.
      when (reader.selectName(options)) {
        0 -> message = nullableStringAdapter.fromJson(reader)
        1 -> id = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return CreateExternalReferenceResponse(
        message = message,
        id = id
    )
  }

  override fun toJson(writer: JsonWriter, value_: CreateExternalReferenceResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("message")
    nullableStringAdapter.toJson(writer, value_.message)
    writer.name("id")
    nullableStringAdapter.toJson(writer, value_.id)
    writer.endObject()
  }
}
