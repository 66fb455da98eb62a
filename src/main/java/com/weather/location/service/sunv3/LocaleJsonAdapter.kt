/*
 * Converts Locale to and from a JSON object keyed locale1 to locale4, routing every value through
 * one nullable String adapter. Reading tolerates missing, null and unknown keys, while writing
 * rejects a null Locale.
 */
package com.weather.location.service.sunv3

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class LocaleJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Locale>() {
  /**
   * The order of these keys fixes the indices 0 to 3 that selectName returns in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("locale1", "locale2", "locale3",
      "locale4")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "locale1")

  override fun toString(): String = buildString(28) {
      append("GeneratedJsonAdapter(").append("Locale").append(')') }

  override fun fromJson(reader: JsonReader): Locale {
    var locale1: String? = null
    var locale2: String? = null
    var locale3: String? = null
    var locale4: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A repeated key overwrites the earlier value, and a key absent from the JSON leaves its
      // field null.
      when (reader.selectName(options)) {
        0 -> locale1 = nullableStringAdapter.fromJson(reader)
        1 -> locale2 = nullableStringAdapter.fromJson(reader)
        2 -> locale3 = nullableStringAdapter.fromJson(reader)
        3 -> locale4 = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Both skips are needed so the reader passes the unknown pair's value and reaches the
          // next name.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return Locale(
        locale1 = locale1,
        locale2 = locale2,
        locale3 = locale3,
        locale4 = locale4
    )
  }

  override fun toJson(writer: JsonWriter, value_: Locale?) {
    // A null Locale is refused here, so callers that need null support wrap this adapter with
    // nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("locale1")
    nullableStringAdapter.toJson(writer, value_.locale1)
    writer.name("locale2")
    nullableStringAdapter.toJson(writer, value_.locale2)
    writer.name("locale3")
    nullableStringAdapter.toJson(writer, value_.locale3)
    writer.name("locale4")
    nullableStringAdapter.toJson(writer, value_.locale4)
    writer.endObject()
  }
}
