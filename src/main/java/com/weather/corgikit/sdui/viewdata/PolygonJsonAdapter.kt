/*
 * Reads and writes a Polygon as a JSON object with two optional integer fields, latitude and
 * longitude, and sends both numbers through one shared nullable Int adapter from Moshi. Reading
 * stores each value in a local variable as its name arrives, in any order, and builds the Polygon
 * only after the closing brace. A field that is absent or null stays null.
 */
package com.weather.corgikit.sdui.viewdata

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class PolygonJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Polygon>() {
  /**
   * The position of each name in this list is the index selectName returns, so latitude must stay
   * 0 and longitude 1 to match the branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("latitude", "longitude")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "latitude")

  public override fun toString(): String = buildString(29) {
      append("GeneratedJsonAdapter(").append("Polygon").append(')') }

  public override fun fromJson(reader: JsonReader): Polygon {
    var latitude: Int? = null
    var longitude: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> latitude = nullableIntAdapter.fromJson(reader)
        1 -> longitude = nullableIntAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return Polygon(
      latitude = latitude,
      longitude = longitude,
    )
  }

  /**
   * Names are written in the same order as the options list, and each value goes through the
   * nullable Int adapter that reading also uses.
   */
  public override fun toJson(writer: JsonWriter, value_: Polygon?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("latitude")
    nullableIntAdapter.toJson(writer, value_.latitude)
    writer.name("longitude")
    nullableIntAdapter.toJson(writer, value_.longitude)
    writer.endObject()
  }
}
