/*
 * Converts CookieAttribute to and from a JSON object with "key" and "value" fields using Moshi.
 * fromJson reads each name once against the options table, keeps matched values in locals, and
 * builds the object only after endObject. toJson always writes both fields and emits null when
 * value is absent.
 */
package com.weather.Weather.migration

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class CookieAttributeJsonAdapter(moshi: Moshi) : JsonAdapter<CookieAttribute>() {
  /**
   * Indexes line up with the when branches in fromJson: 0 is key and 1 is value.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("key", "value")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "key")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "value")

  public override fun toString(): String = buildString(37) { append("GeneratedJsonAdapter(CookieAttribute)") }

  @Suppress("RedundantNullableReturnType")
  public override fun fromJson(reader: JsonReader): CookieAttribute {
    var key: String? = null
    var value: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        // An explicit JSON null for key fails here; a missing key fails below when the object is
        // built.
        0 -> key = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("key", "key", reader)
        1 -> value = nullableStringAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    return CookieAttribute(
      key = key ?: throw Util.missingProperty("key", "key", reader),
      value = value
    )
  }

  public override fun toJson(writer: JsonWriter, value_: CookieAttribute?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("key")
    stringAdapter.toJson(writer, value_.key)
    writer.name("value")
    nullableStringAdapter.toJson(writer, value_.value)
    writer.endObject()
  }
}
