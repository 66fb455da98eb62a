/*
 * Converts ApiKeys.ComscoreKey to and from a JSON object with one required string field, id.
 * fromJson reads names in any order, skips unknown names together with their values, and builds
 * the key only once the object is closed. A null id or a missing id throws. toJson requires a
 * non-null value and writes only id.
 */
package com.weather.corgikit.security

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class ApiKeys_ComscoreKeyJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ApiKeys.ComscoreKey>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  /**
   * 41 equals the result's length: a 21-character prefix, 19 characters of type name and the
   * closing parenthesis.
   */
  public override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("ApiKeys.ComscoreKey").append(')') }

  public override fun fromJson(reader: JsonReader): ApiKeys.ComscoreKey {
    var id: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A missing id fails here, after the whole object has been consumed.
    return ApiKeys.ComscoreKey(
        id = id ?: throw Util.missingProperty("id", "id", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: ApiKeys.ComscoreKey?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.endObject()
  }
}
