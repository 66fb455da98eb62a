/*
 * Converts ApiKeys.InstanaKey to and from a JSON object with two string members, apiKey and url,
 * using one String adapter taken from the Moshi instance for both reading and writing. fromJson
 * requires both names and throws when either is absent or holds JSON null, while names it does not
 * know are skipped along with their values.
 */
package com.weather.corgikit.security

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class ApiKeys_InstanaKeyJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ApiKeys.InstanaKey>() {
  private val options: JsonReader.Options = JsonReader.Options.of("apiKey", "url")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "apiKey")

  /**
   * The capacity 40 is the exact result length: 21 characters of prefix, 18 of the type name and
   * one closing parenthesis.
   */
  public override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("ApiKeys.InstanaKey").append(')') }

  public override fun fromJson(reader: JsonReader): ApiKeys.InstanaKey {
    var apiKey: String? = null
    var url: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the name's index in options (0 for apiKey, 1 for url) or -1 for an
      // unknown name; a repeated name simply overwrites the earlier value.
      when (reader.selectName(options)) {
        0 -> apiKey = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("apiKey",
            "apiKey", reader)
        1 -> url = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url", "url",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ApiKeys.InstanaKey(
        apiKey = apiKey ?: throw Util.missingProperty("apiKey", "apiKey", reader),
        url = url ?: throw Util.missingProperty("url", "url", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: ApiKeys.InstanaKey?) {
    // A null value is refused here; wrapping the adapter with nullSafe writes JSON null instead of
    // reaching this check.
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
}
