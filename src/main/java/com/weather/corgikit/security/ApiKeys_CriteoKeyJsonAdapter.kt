/*
 * Moshi adapter mapping ApiKeys.CriteoKey to and from a JSON object whose single required string
 * field is "id"; reading skips unknown fields and fails when id is null or absent.
 */
package com.weather.corgikit.security

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ApiKeys_CriteoKeyJsonAdapter(moshi: Moshi) : JsonAdapter<ApiKeys.CriteoKey>() {
  /**
   * selectName returns index 0 for "id" and -1 for any other name.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  public override fun fromJson(reader: JsonReader): ApiKeys.CriteoKey {
    var id: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null throws here, and a repeated id key keeps its last value.
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // id is still null after the loop only if the key never appeared, which raises a
    // missing-property error.
    reader.endObject()
    return ApiKeys.CriteoKey(
        id = id ?: throw Util.missingProperty("id", "id", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: ApiKeys.CriteoKey?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.endObject()
  }

  /**
   * Capacity 39 is the exact output length: 21 for "GeneratedJsonAdapter(", 17 for the type name,
   * 1 for ')'.
   */
  public override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("ApiKeys.CriteoKey").append(')') }
}
