/*
 * Converts ApiKeys.MewKey to and from a JSON object holding just one required string member,
 * apiKey. Reading skips unknown names and throws on a missing or null apiKey, and writing emits
 * only that member.
 */
package com.weather.corgikit.security

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class ApiKeys_MewKeyJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ApiKeys.MewKey>() {
  private val options: JsonReader.Options = JsonReader.Options.of("apiKey")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "apiKey")

  /**
   * The capacity 36 is 21 characters of prefix, 14 of the type name and one closing parenthesis.
   */
  public override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("ApiKeys.MewKey").append(')') }

  public override fun fromJson(reader: JsonReader): ApiKeys.MewKey {
    var apiKey: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName matches apiKey as index 0 and gives -1 for other names, whose name and value
      // are both skipped.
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
    // apiKey can be null here only if the name never appeared, since a JSON null threw earlier.
    return ApiKeys.MewKey(
        apiKey = apiKey ?: throw Util.missingProperty("apiKey", "apiKey", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: ApiKeys.MewKey?) {
    // Throws for null; wrapping with nullSafe writes JSON null instead.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("apiKey")
    stringAdapter.toJson(writer, value_.apiKey)
    writer.endObject()
  }
}
