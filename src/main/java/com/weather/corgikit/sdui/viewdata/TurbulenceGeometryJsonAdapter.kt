/*
 * Reads and writes TurbulenceGeometry as a JSON object with optional "type" and "coordinates"
 * fields, each handled by an adapter obtained from Moshi. Reading loops over the names, keeps the
 * last value seen for each known name and skips the rest. Writing emits both names, type first and
 * then coordinates.
 */
package com.weather.corgikit.sdui.viewdata

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

public class TurbulenceGeometryJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<TurbulenceGeometry>() {
  private val options: JsonReader.Options = JsonReader.Options.of("type", "coordinates")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "type")

  /**
   * The element type is the boxed Double, because generic lists cannot hold primitives. For
   * example, [[1.0, 2.0], [3.0, 4.0]] reads as two inner lists of two numbers each.
   */
  private val nullableListOfNullableListOfDoubleAdapter:
      JsonAdapter<List<List<Double>>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      Types.newParameterizedType(List::class.java, Double::class.javaObjectType)), emptySet(), "coordinates")

  override fun toString(): String = "GeneratedJsonAdapter(TurbulenceGeometry)"

  public override fun fromJson(reader: JsonReader): TurbulenceGeometry {
    var type: String? = null
    var coordinates: List<List<Double>>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> type = nullableStringAdapter.fromJson(reader)
        1 -> coordinates = nullableListOfNullableListOfDoubleAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // No field is required, so an empty object {} yields a geometry with both type and coordinates
    // null.
    return TurbulenceGeometry(
        type = type,
        coordinates = coordinates
    )
  }

  public override fun toJson(writer: JsonWriter, value_: TurbulenceGeometry?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("type")
    nullableStringAdapter.toJson(writer, value_.type)
    writer.name("coordinates")
    nullableListOfNullableListOfDoubleAdapter.toJson(writer, value_.coordinates)
    writer.endObject()
  }
}
