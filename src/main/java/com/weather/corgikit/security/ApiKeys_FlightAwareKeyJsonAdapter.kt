/*
 * Converts ApiKeys.FlightAwareKey to and from a JSON object with one required string field,
 * apiKey. fromJson scans every name, keeps apiKey, skips anything else, and only after endObject
 * builds the key, throwing if apiKey never appeared or was null. toJson rejects a null key and
 * then writes an object with just apiKey.
 */
package com.weather.corgikit.security

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class ApiKeys_FlightAwareKeyJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ApiKeys.FlightAwareKey>() {
  private val options: JsonReader.Options = JsonReader.Options.of("apiKey")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "apiKey")

  /**
   * 44 is the exact result length: a 21-character prefix, the 22-character type name and a
   * parenthesis.
   */
  public override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("ApiKeys.FlightAwareKey").append(')') }

  public override fun fromJson(reader: JsonReader): ApiKeys.FlightAwareKey {
    var apiKey: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A later duplicate apiKey overwrites an earlier one, so the last value wins.
        0 -> apiKey = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("apiKey", "apiKey",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ApiKeys.FlightAwareKey(
        apiKey = apiKey ?: throw Util.missingProperty("apiKey", "apiKey", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: ApiKeys.FlightAwareKey?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("apiKey")
    stringAdapter.toJson(writer, value_.apiKey)
    writer.endObject()
  }
}
