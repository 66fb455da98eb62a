/*
 * Converts BreathingCategoryDates to and from a JSON object with day and night keys, handing each
 * value to the DateISO8601 adapter that Moshi provides. Reading matches names by option index and
 * ignores unknown keys; writing emits day, then night.
 */
package com.weather.corgikit.sdui.viewdata

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.weather.util.datetime.DateISO8601

class BreathingCategoryDatesJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<BreathingCategoryDates>() {
  private val options: JsonReader.Options = JsonReader.Options.of("day", "night")

  /**
   * One DateISO8601 adapter serves both fields, so how dates are parsed or formatted is up to that
   * adapter.
   */
  private val nullableDateISO8601Adapter: JsonAdapter<DateISO8601?> =
    moshi.adapter(
      DateISO8601::class.java,
      emptySet(),
      "day",
    )

  override fun toString(): String = "GeneratedJsonAdapter(BreathingCategoryDates)"

  override fun fromJson(reader: JsonReader): BreathingCategoryDates {
    reader.beginObject()
    var day: DateISO8601? = null
    var night: DateISO8601? = null

    // Either key may be missing, which leaves that date null in the result.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          day = nullableDateISO8601Adapter.fromJson(reader)
        }
        1 -> {
          night = nullableDateISO8601Adapter.fromJson(reader)
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return BreathingCategoryDates(
      day,
      night,
    )
  }

  override fun toJson(writer: JsonWriter, value_: BreathingCategoryDates?) {
    // Passing null throws; wrap this adapter with nullSafe() to allow it.
    if (value_ == null) {
      throw NullPointerException(
        "value_ was null! Wrap in .nullSafe() to write nullable values.",
      )
    }
    writer.beginObject()
    writer.name("day")
    nullableDateISO8601Adapter.toJson(writer, value_.day)
    writer.name("night")
    nullableDateISO8601Adapter.toJson(writer, value_.night)
    writer.endObject()
  }
}
