/*
 * Converts a PrecipChartViewData to and from a JSON object with two required keys, key and
 * response. The string goes through Moshi's String adapter, and response goes through the
 * PrecipChartInstanceData adapter, which nests down to dataSource and then precipIntensity. Both
 * values are collected in any order, and the object is built only after endObject, which is when
 * missing keys can be detected.
 */
package com.weather.corgikit.sdui.viewdata

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PrecipChartViewDataJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PrecipChartViewData>() {
  /**
   * The position of each name in this list is the index selectName returns, so the branches in
   * fromJson must use the same 0 and 1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("key", "response")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "key")

  private val precipChartInstanceDataAdapter: JsonAdapter<PrecipChartInstanceData> =
      moshi.adapter(PrecipChartInstanceData::class.java, emptySet(), "response")

  public override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("PrecipChartViewData").append(')') }

  public override fun fromJson(reader: JsonReader): PrecipChartViewData {
    var key: String? = null
    var response: PrecipChartInstanceData? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          key = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("key", "key", reader)
        }
        1 -> {
          response = precipChartInstanceDataAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "response", "response", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Key is checked before response, so an object that lacks both reports key as the missing
    // property.
    return PrecipChartViewData(
      key = key ?: throw Util.missingProperty("key", "key", reader),
      response = response ?: throw Util.missingProperty("response", "response", reader),
    )
  }

  public override fun toJson(writer: JsonWriter, value_: PrecipChartViewData?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("key")
    stringAdapter.toJson(writer, value_.key)
    writer.name("response")
    precipChartInstanceDataAdapter.toJson(writer, value_.response)
    writer.endObject()
  }
}
