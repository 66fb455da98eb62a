/*
 * Converts an ApiKeys.GrowthBookKey to and from a JSON object with two required string fields,
 * apiKey and url. fromJson accepts the fields in any order, skips unknown names, and throws on a
 * null or missing field. toJson writes both fields in a fixed order through the one shared string
 * adapter.
 */
package com.weather.corgikit.security

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.weather.Weather.di.MoshiAdapters

public class ApiKeys_GrowthBookKeyJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ApiKeys.GrowthBookKey>() {
  /**
   * Positions here are the indices selectName returns, so 0 means apiKey and 1 means url, matching
   * the when branches below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("apiKey", "url")

  private val stringAdapter: JsonAdapter<String> = MoshiAdapters.classAdapter(moshi,
      String::class.java, "apiKey", "adapter(...)")

  override fun fromJson(reader: JsonReader): ApiKeys.GrowthBookKey {
    var apiKey: String? = null
    var url: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> apiKey = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("apiKey", "apiKey",
            reader)
        1 -> url = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url", "url", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A field still null here never appeared in the object, so construction throws instead of
    // building a partial key.
    return ApiKeys.GrowthBookKey(
        apiKey = apiKey ?: throw Util.missingProperty("apiKey", "apiKey", reader),
        url = url ?: throw Util.missingProperty("url", "url", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: ApiKeys.GrowthBookKey?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("apiKey")
    stringAdapter.toJson(writer, value_.apiKey)
    writer.name("url")
    stringAdapter.toJson(writer, value_.url)
    writer.endObject()
  }

  override fun toString(): String = MoshiAdapters.buildString(43, "GeneratedJsonAdapter(ApiKeys.GrowthBookKey)")
}
