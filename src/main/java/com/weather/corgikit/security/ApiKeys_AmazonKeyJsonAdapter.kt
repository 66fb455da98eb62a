/*
 * Converts ApiKeys.AmazonKey to and from a JSON object holding one required string field, id, and
 * hands the string itself to Moshi's String adapter. fromJson accepts the field in any position,
 * skips unknown names, and builds the key only after the object closes. toJson always writes
 * exactly one id entry.
 */
package com.weather.corgikit.security

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class ApiKeys_AmazonKeyJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ApiKeys.AmazonKey>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  /**
   * The capacity of 39 is the exact length of the result: a 21-character prefix, the 17-character
   * type name and the closing parenthesis.
   */
  public override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("ApiKeys.AmazonKey").append(')') }

  public override fun fromJson(reader: JsonReader): ApiKeys.AmazonKey {
    var id: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null for id fails here, and an absent id fails below.
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ApiKeys.AmazonKey(
        id = id ?: throw Util.missingProperty("id", "id", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: ApiKeys.AmazonKey?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.endObject()
  }
}
