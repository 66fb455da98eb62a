/*
 * Converts BreathingCategoryDescription to and from a JSON object with string day and night keys.
 * fromJson matches each name to its option index, reads the value through one shared nullable
 * String adapter and skips other keys; toJson writes day, then night.
 */
package com.weather.corgikit.sdui.viewdata

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class BreathingCategoryDescriptionJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<BreathingCategoryDescription>() {
  private val options: JsonReader.Options = JsonReader.Options.of("day", "night")

  private val nullableStringAdapter: JsonAdapter<String?> =
    moshi.adapter(
      String::class.java,
      emptySet(),
      "day",
    )

  override fun toString(): String =
    "GeneratedJsonAdapter(BreathingCategoryDescription)"

  override fun fromJson(reader: JsonReader): BreathingCategoryDescription {
    reader.beginObject()
    var day: String? = null
    var night: String? = null

    // For example {"night":"Poor","day":null} reads as day null and night "Poor", since key order
    // in the input does not matter.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          day = nullableStringAdapter.fromJson(reader)
        }
        1 -> {
          night = nullableStringAdapter.fromJson(reader)
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return BreathingCategoryDescription(
      day,
      night,
    )
  }

  override fun toJson(writer: JsonWriter, value_: BreathingCategoryDescription?) {
    if (value_ == null) {
      throw NullPointerException(
        "value_ was null! Wrap in .nullSafe() to write nullable values.",
      )
    }
    // A null field is written through nullValue, which Moshi's writer omits together with its name
    // unless serializeNulls is on.
    writer.beginObject()
    writer.name("day")
    nullableStringAdapter.toJson(writer, value_.day)
    writer.name("night")
    nullableStringAdapter.toJson(writer, value_.night)
    writer.endObject()
  }
}
