/*
 * Reads and writes ApiKeys.BrazeKey as a JSON object with one string field, apiKey. Names are
 * matched through a prepared options table, and the value is handed to Moshi's String adapter.
 */
package com.weather.corgikit.security

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class ApiKeys_BrazeKeyJsonAdapter(moshi: Moshi) : JsonAdapter<ApiKeys.BrazeKey>() {
  private val options: JsonReader.Options = JsonReader.Options.of("apiKey")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "apiKey")

  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("ApiKeys.BrazeKey").append(')') }

  override fun fromJson(reader: JsonReader): ApiKeys.BrazeKey {
    var apiKey: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns 0 for apiKey and -1 for any other name, which is skipped along with its
      // value.
      when (reader.selectName(options)) {
        // An explicit JSON null fails at once rather than counting as missing.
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
    // If apiKey never appeared, a missing-property error is thrown; a repeated key keeps the last
    // value read.
    return ApiKeys.BrazeKey(
        apiKey = apiKey ?: throw Util.missingProperty("apiKey", "apiKey", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: ApiKeys.BrazeKey?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("apiKey")
    stringAdapter.toJson(writer, value_.apiKey)
    writer.endObject()
  }
}
