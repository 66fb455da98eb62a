/*
 * Reads and writes a Bin as a JSON object with the nullable keys label, labelTranslationKey and
 * value. fromJson matches names against a fixed option table, sends each match to a shared field
 * adapter and skips unknown names. toJson writes the three keys in that order.
 */
package com.weather.corgikit.sdui.viewdata

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * JSON adapter implementation used to parse the [Bin] object
 */
class BinJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<Bin>() {
  /**
   * Positions here are the indices that selectName returns, so reordering the names means
   * reordering the when branches in fromJson.
   */
  private val options: JsonReader.Options =
    JsonReader.Options.of(
      "label",
      "labelTranslationKey",
      "value",
    )

  private val nullableStringAdapter: JsonAdapter<String?> =
    moshi.adapter(
      String::class.java,
      emptySet(),
      "label",
    )

  /**
   * The boxed Integer type lets a JSON null read back as a null value.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> =
    moshi.adapter(
      Int::class.javaObjectType,
      emptySet(),
      "value",
    )

  override fun toString(): String = "GeneratedJsonAdapter(Bin)"

  override fun fromJson(reader: JsonReader): Bin {
    reader.beginObject()
    var label: String? = null
    var labelTranslationKey: String? = null
    var value: Int? = null

    // A missing key leaves its field null, and a repeated key keeps the last value; for example
    // {"value":3,"extra":true} gives Bin(null, null, 3).
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          label = nullableStringAdapter.fromJson(reader)
        }
        1 -> {
          labelTranslationKey = nullableStringAdapter.fromJson(reader)
        }
        2 -> {
          value = nullableIntAdapter.fromJson(reader)
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return Bin(
      label,
      labelTranslationKey,
      value,
    )
  }

  override fun toJson(writer: JsonWriter, value_: Bin?) {
    if (value_ == null) {
      throw NullPointerException(
        "value_ was null! Wrap in .nullSafe() to write nullable values.",
      )
    }
    writer.beginObject()
    writer.name("label")
    nullableStringAdapter.toJson(writer, value_.label)
    writer.name("labelTranslationKey")
    nullableStringAdapter.toJson(writer, value_.labelTranslationKey)
    writer.name("value")
    nullableIntAdapter.toJson(writer, value_.value)
    writer.endObject()
  }
}
