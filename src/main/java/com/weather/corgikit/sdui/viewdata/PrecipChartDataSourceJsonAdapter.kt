/*
 * Converts a PrecipChartDataSource to and from a JSON object with one key, precipIntensity, whose
 * contents are handled by Moshi's PrecipIntensityData adapter. Reading has two separate failures:
 * an explicit null throws as soon as it is read, while a missing key throws only after the whole
 * object has been consumed. Unknown keys are skipped.
 */
package com.weather.corgikit.sdui.viewdata

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PrecipChartDataSourceJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PrecipChartDataSource>() {
  private val options: JsonReader.Options = JsonReader.Options.of("precipIntensity")

  private val precipIntensityDataAdapter: JsonAdapter<PrecipIntensityData> =
      moshi.adapter(PrecipIntensityData::class.java, emptySet(), "precipIntensity")

  public override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("PrecipChartDataSource").append(')') }

  public override fun fromJson(reader: JsonReader): PrecipChartDataSource {
    var precipIntensity: PrecipIntensityData? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // For example, {"precipIntensity": null} fails here with an unexpected-null error and
          // never reaches the constructor.
          precipIntensity = precipIntensityDataAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "precipIntensity", "precipIntensity", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If the key never appeared, the variable is still null at this point, and a missing-property
    // error is thrown that carries the reader's path.
    return PrecipChartDataSource(
      precipIntensity = precipIntensity ?: throw Util.missingProperty("precipIntensity",
          "precipIntensity", reader),
    )
  }

  public override fun toJson(writer: JsonWriter, value_: PrecipChartDataSource?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("precipIntensity")
    precipIntensityDataAdapter.toJson(writer, value_.precipIntensity)
    writer.endObject()
  }
}
