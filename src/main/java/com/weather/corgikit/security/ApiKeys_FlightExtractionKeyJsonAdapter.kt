/*
 * Converts ApiKeys.FlightExtractionKey to and from a JSON object with a single required string,
 * apiKey. fromJson loops over the object's names, stores apiKey, skips unmatched names with their
 * values, and constructs the key after closing the object. Both null and absent apiKey raise
 * errors that name the field. toJson throws on a null key instead of writing JSON null.
 */
package com.weather.corgikit.security

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class ApiKeys_FlightExtractionKeyJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ApiKeys.FlightExtractionKey>() {
  private val options: JsonReader.Options = JsonReader.Options.of("apiKey")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "apiKey")

  /**
   * 49 is the exact result length: a 21-character prefix, the 27-character type name and a
   * parenthesis.
   */
  public override fun toString(): String = buildString(49) {
      append("GeneratedJsonAdapter(").append("ApiKeys.FlightExtractionKey").append(')') }

  public override fun fromJson(reader: JsonReader): ApiKeys.FlightExtractionKey {
    var apiKey: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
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
    return ApiKeys.FlightExtractionKey(
        apiKey = apiKey ?: throw Util.missingProperty("apiKey", "apiKey", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: ApiKeys.FlightExtractionKey?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("apiKey")
    stringAdapter.toJson(writer, value_.apiKey)
    writer.endObject()
  }
}
