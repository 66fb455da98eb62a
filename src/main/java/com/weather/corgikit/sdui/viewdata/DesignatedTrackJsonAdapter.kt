/*
 * Converts DesignatedTrack to and from a JSON object with latitude and longitude keys. One shared
 * adapter handles both nullable lists of nullable doubles. Reading skips unknown keys and leaves
 * absent ones null. Writing names both keys in a fixed order.
 */
package com.weather.corgikit.sdui.viewdata

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class DesignatedTrackJsonAdapter(
  moshi: Moshi
) : JsonAdapter<DesignatedTrack>() {
  /**
   * Index 0 is latitude and index 1 is longitude, matching the branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("latitude", "longitude")

  private val nullableListOfNullableDoubleAdapter: JsonAdapter<List<Double?>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Double::class.javaObjectType),
      emptySet(), "latitude")

  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("DesignatedTrack").append(')') }

  /**
   * No property is required and none has a default. Either key may be absent or null, and the
   * constructor is always called directly. A repeated key keeps its last value.
   */
  override fun fromJson(reader: JsonReader): DesignatedTrack {
    var latitude: List<Double?>? = null
    var longitude: List<Double?>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
            latitude = nullableListOfNullableDoubleAdapter.fromJson(reader)
        }
        1 -> {
            longitude = nullableListOfNullableDoubleAdapter.fromJson(reader)
        }
        -1 -> {
            // Unknown name, skip it.
            reader.skipName()
            // selectName does not consume an unknown name, so skipName drops it first and
            // skipValue then discards the value with any nesting.
            reader.skipValue()
        }
      }
    }
    reader.endObject()
    return DesignatedTrack(
      latitude = latitude,
      longitude = longitude
    )
  }

  /**
   * A null DesignatedTrack throws instead of writing JSON null. Wrap with nullSafe to accept it.
   */
  override fun toJson(writer: JsonWriter, value_: DesignatedTrack?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("latitude")
    nullableListOfNullableDoubleAdapter.toJson(writer, value_.latitude)
    writer.name("longitude")
    nullableListOfNullableDoubleAdapter.toJson(writer, value_.longitude)
    writer.endObject()
  }
}
