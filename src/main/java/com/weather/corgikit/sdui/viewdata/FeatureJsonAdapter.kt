/*
 * Converts Feature to and from a JSON object with Moshi, passing the "type" string and the
 * "geometry" object to adapters taken from the given Moshi instance. Both properties are nullable,
 * so a null or absent field just leaves that property null. Writing always emits both names.
 */
package com.weather.corgikit.sdui.viewdata

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class FeatureJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<Feature>() {
  private val options: JsonReader.Options = JsonReader.Options.of("type", "geometry")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "type")

  private val nullableGeometryAdapter: JsonAdapter<Geometry?> = moshi.adapter(Geometry::class.java,
      emptySet(), "geometry")

  public override fun toString(): String = buildString(29) {
      append("GeneratedJsonAdapter(").append("Feature").append(')') }

  public override fun fromJson(reader: JsonReader): Feature {
    var _reader: JsonReader = reader
    var type: String? = null
    var geometry: Geometry? = null
    _reader.beginObject()
    while (_reader.hasNext()) {
      // selectName returns the name's index in options: 0 for "type" and 1 for "geometry".
      when (_reader.selectName(options)) {
        0 -> type = nullableStringAdapter.fromJson(_reader)
        1 -> geometry = nullableGeometryAdapter.fromJson(_reader)
        -1 -> {
          // Unknown name, skip it.
          _reader.skipName()
          // Unknown names and their values are skipped, so extra fields in the input are ignored.
          _reader.skipValue()
        }
      }
    }
    _reader.endObject()
    return Feature(
        type = type,
        geometry = geometry,
    )
  }

  public override fun toJson(writer: JsonWriter, value: Feature?): Unit {
    // A null value throws here; callers must wrap the adapter with nullSafe to write null.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("type")
    nullableStringAdapter.toJson(writer, value.type)

    writer.name("geometry")
    nullableGeometryAdapter.toJson(writer, value.geometry)

    writer.endObject()
  }
}
