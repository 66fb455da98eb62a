/*
 * Converts ApiKeys.JWPlayerKey to and from a JSON object with a single required string member,
 * apiKey. fromJson skips any other names, and toJson always writes exactly that one member.
 */
package com.weather.corgikit.security

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class ApiKeys_JWPlayerKeyJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ApiKeys.JWPlayerKey>() {
  private val options: JsonReader.Options = JsonReader.Options.of("apiKey")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "apiKey")

  /**
   * The capacity 41 is 21 characters of prefix, 19 of the type name and one closing parenthesis.
   */
  public override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("ApiKeys.JWPlayerKey").append(')') }

  public override fun fromJson(reader: JsonReader): ApiKeys.JWPlayerKey {
    var apiKey: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> apiKey = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("apiKey",
            "apiKey", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // apiKey is still null only when the name never appeared, because a JSON null value already
    // threw inside the loop, so this reports a missing property.
    return ApiKeys.JWPlayerKey(
        apiKey = apiKey ?: throw Util.missingProperty("apiKey", "apiKey", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: ApiKeys.JWPlayerKey?) {
    // Throws for null; the nullSafe wrapper writes JSON null instead.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("apiKey")
    stringAdapter.toJson(writer, value_.apiKey)
    writer.endObject()
  }
}
