/*
 * Converts ApiKeys.AppsflyerKey to and from a JSON object with one required string, apiKey.
 * fromJson matches names against a single-entry option list, discards any other name together with
 * its value, and rejects both an explicit null and an absent apiKey with a JsonDataException from
 * Moshi's Util. toJson writes the single field and refuses a null value.
 */
package com.weather.corgikit.security

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class ApiKeys_AppsflyerKeyJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ApiKeys.AppsflyerKey>() {
  private val options: JsonReader.Options = JsonReader.Options.of("apiKey")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "apiKey")

  /**
   * 42 is the exact length of the result: a 21-character prefix, the 20-character type name and a
   * parenthesis.
   */
  public override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("ApiKeys.AppsflyerKey").append(')') }

  public override fun fromJson(reader: JsonReader): ApiKeys.AppsflyerKey {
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
    // Reaching here with apiKey still null means the name never appeared, because a null value
    // already threw inside the loop.
    return ApiKeys.AppsflyerKey(
        apiKey = apiKey ?: throw Util.missingProperty("apiKey", "apiKey", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: ApiKeys.AppsflyerKey?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("apiKey")
    stringAdapter.toJson(writer, value_.apiKey)
    writer.endObject()
  }
}
