/*
 * Converts SegmentValue to and from a JSON object with "id" and "value" keys, using a String
 * adapter for id and Moshi's adapter for Any for value. Both fields are required and non-null, so
 * no mask is kept and fromJson calls the constructor directly.
 */
package com.weather.upsx.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SegmentValueJsonAdapter(
  moshi: Moshi
) : JsonAdapter<SegmentValue>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id", "value")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  private val anyAdapter: JsonAdapter<Any> = moshi.adapter(Any::class.java, emptySet(), "value")

  override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("SegmentValue").append(')') }

  override fun fromJson(reader: JsonReader): SegmentValue {
    var id: String? = null
    var value_: Any? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for either key throws at once. If a key repeats, the last occurrence wins.
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                reader)

        1 -> value_ = anyAdapter.fromJson(reader) ?: throw Util.unexpectedNull("value__", "value",
                reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key that never appeared throws missingProperty here, only after the whole object has been
    // consumed.
    return SegmentValue(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        value = value_ ?: throw Util.missingProperty("value__", "value", reader)
    )
  }

  /**
   * Always writes both keys, id first and then value.
   */
  override fun toJson(writer: JsonWriter, value_: SegmentValue?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("value")
    anyAdapter.toJson(writer, value_.value)
    writer.endObject()
  }
}
