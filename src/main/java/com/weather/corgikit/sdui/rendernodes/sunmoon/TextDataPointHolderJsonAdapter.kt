/*
 * Reads and writes TextDataPointHolder as a JSON object with four float fields. fromJson scans
 * names into nullable locals, skips unknown keys, then builds the holder, throwing if any field
 * was missing or explicitly null. toJson writes the four fields in fixed order through one shared
 * float adapter.
 */
package com.weather.corgikit.sdui.rendernodes.sunmoon

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class TextDataPointHolderJsonAdapter(
  moshi: Moshi
) : JsonAdapter<TextDataPointHolder>() {
  /**
   * Index order here must match the when branches in fromJson: 0 is x1 through 3 is y2.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("x1", "x2",
      "y1", "y2")

  private val floatAdapter: JsonAdapter<Float> =
      moshi.adapter(Float::class.java, emptySet(), "x1")

  override fun toString(): String = "GeneratedJsonAdapter(TextDataPointHolder)"

  override fun fromJson(reader: JsonReader): TextDataPointHolder {
    var x1: Float? = null
    var x2: Float? = null
    var y1: Float? = null
    var y2: Float? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null is rejected at once rather than treated as absent.
        0 -> x1 = floatAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("x1", "x1", reader)
        1 -> x2 = floatAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("x2", "x2", reader)
        2 -> y1 = floatAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("y1", "y1", reader)
        3 -> y2 = floatAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("y2", "y2", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Any field never seen in the object throws a missing-property error here, after the object is
    // closed.
    return TextDataPointHolder(
        x1 = x1 ?: throw Util.missingProperty("x1", "x1", reader),
        x2 = x2 ?: throw Util.missingProperty("x2", "x2", reader),
        y1 = y1 ?: throw Util.missingProperty("y1", "y1", reader),
        y2 = y2 ?: throw Util.missingProperty("y2", "y2", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: TextDataPointHolder?) {
    // Null values are refused; callers must wrap the adapter with nullSafe to write them.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("x1")
    floatAdapter.toJson(writer, value_.x1)
    writer.name("x2")
    floatAdapter.toJson(writer, value_.x2)
    writer.name("y1")
    floatAdapter.toJson(writer, value_.y1)
    writer.name("y2")
    floatAdapter.toJson(writer, value_.y2)
    writer.endObject()
  }
}
