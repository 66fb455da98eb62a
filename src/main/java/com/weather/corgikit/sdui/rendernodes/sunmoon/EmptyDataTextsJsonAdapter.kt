/*
 * Converts EmptyDataTexts to and from a JSON object with six keys, all handled by one shared
 * nullable String adapter. Reading accepts the keys in any order, skips unrecognized ones and
 * leaves any missing key as null. Writing names all six keys in a fixed order.
 */
package com.weather.corgikit.sdui.rendernodes.sunmoon

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class EmptyDataTextsJsonAdapter(
  moshi: Moshi
) : JsonAdapter<EmptyDataTexts>() {
  /**
   * Each name's position in this list matches a branch number in fromJson, so reordering one means
   * reordering the other.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("sunriseAndSunset",
      "moonriseAndMoonset", "sunrise", "sunset", "moonrise", "moonset")

  /**
   * The same String adapter reads and writes all six fields.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "sunriseAndSunset")

  public override fun fromJson(reader: JsonReader): EmptyDataTexts {
    var sunriseAndSunset: String? = null
    var moonriseAndMoonset: String? = null
    var sunrise: String? = null
    var sunset: String? = null
    var moonrise: String? = null
    var moonset: String? = null
    reader.beginObject()
    // No field is required here, so an empty object {} yields an instance with every field null.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> sunriseAndSunset = nullableStringAdapter.fromJson(reader)
        1 -> moonriseAndMoonset = nullableStringAdapter.fromJson(reader)
        2 -> sunrise = nullableStringAdapter.fromJson(reader)
        3 -> sunset = nullableStringAdapter.fromJson(reader)
        4 -> moonrise = nullableStringAdapter.fromJson(reader)
        5 -> moonset = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return EmptyDataTexts(
        sunriseAndSunset = sunriseAndSunset,
        moonriseAndMoonset = moonriseAndMoonset,
        sunrise = sunrise,
        sunset = sunset,
        moonrise = moonrise,
        moonset = moonset
    )
  }

  /**
   * Fields may be null; whether a null field is written as JSON null or left out depends on the
   * writer's serializeNulls setting.
   */
  public override fun toJson(writer: JsonWriter, value_: EmptyDataTexts?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("sunriseAndSunset")
    nullableStringAdapter.toJson(writer, value_.sunriseAndSunset)
    writer.name("moonriseAndMoonset")
    nullableStringAdapter.toJson(writer, value_.moonriseAndMoonset)
    writer.name("sunrise")
    nullableStringAdapter.toJson(writer, value_.sunrise)
    writer.name("sunset")
    nullableStringAdapter.toJson(writer, value_.sunset)
    writer.name("moonrise")
    nullableStringAdapter.toJson(writer, value_.moonrise)
    writer.name("moonset")
    nullableStringAdapter.toJson(writer, value_.moonset)
    writer.endObject()
  }

  /**
   * Capacity 36 is the exact length of the text built below (21 + 14 + 1).
   */
  public override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("EmptyDataTexts").append(')')
    }
}
