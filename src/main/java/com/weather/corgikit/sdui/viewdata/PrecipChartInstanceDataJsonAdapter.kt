/*
 * Converts a PrecipChartInstanceData to and from a JSON object with a single required dataSource
 * key, passing the nested object to the PrecipChartDataSource adapter that Moshi supplies. Parsing
 * therefore recurses: that adapter in turn requires precipIntensity, so an error at a lower level
 * surfaces from this fromJson call.
 */
package com.weather.corgikit.sdui.viewdata

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PrecipChartInstanceDataJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PrecipChartInstanceData>() {
  private val options: JsonReader.Options = JsonReader.Options.of("dataSource")

  private val precipChartDataSourceAdapter: JsonAdapter<PrecipChartDataSource> =
      moshi.adapter(PrecipChartDataSource::class.java, emptySet(), "dataSource")

  public override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("PrecipChartInstanceData").append(')') }

  public override fun fromJson(reader: JsonReader): PrecipChartInstanceData {
    var dataSource: PrecipChartDataSource? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A duplicate dataSource key is not rejected. The later value overwrites the earlier one.
        0 -> {
          dataSource = precipChartDataSourceAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "dataSource", "dataSource", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return PrecipChartInstanceData(
      dataSource = dataSource ?: throw Util.missingProperty("dataSource", "dataSource", reader),
    )
  }

  /**
   * Writing mirrors reading: one name, then the nested object, written by the same delegate
   * adapter.
   */
  public override fun toJson(writer: JsonWriter, value_: PrecipChartInstanceData?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("dataSource")
    precipChartDataSourceAdapter.toJson(writer, value_.dataSource)
    writer.endObject()
  }
}
