/*
 * Converts AirQualityHourlyForecastViewData to and from a JSON object with the keys key and
 * response. fromJson reads key with a String adapter and response with the chart instance adapter
 * from Moshi, so nested parsing follows that adapter's rules on defaults. Unknown keys are
 * skipped, and both fields must be present and non-null. toJson writes key and then response.
 */
package com.weather.corgikit.sdui.viewdata

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class AirQualityHourlyForecastViewDataJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<AirQualityHourlyForecastViewData>() {
  private val options: JsonReader.Options = JsonReader.Options.of("key", "response")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "key")

  private val airQualityHourlyForecastChartInstanceAdapter: JsonAdapter<AirQualityHourlyForecastChartInstance> =
      moshi.adapter(AirQualityHourlyForecastChartInstance::class.java, emptySet(), "response")

  public override fun toString(): String = buildString(54) {
      append("GeneratedJsonAdapter(").append("AirQualityHourlyForecastViewData").append(')') }

  public override fun fromJson(reader: JsonReader): AirQualityHourlyForecastViewData {
    var key: String? = null
    var response: AirQualityHourlyForecastChartInstance? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> key = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("key", "key",
            reader)
        // A JSON null response fails immediately with unexpectedNull, rather than at the
        // missing-property check after endObject.
        1 -> response = airQualityHourlyForecastChartInstanceAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("response", "response", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Neither field has a default, so a missing key throws missingProperty naming both the Kotlin
    // property and its JSON key.
    return AirQualityHourlyForecastViewData(
        key = key ?: throw Util.missingProperty("key", "key", reader),
        response = response ?: throw Util.missingProperty("response", "response", reader)
    )
  }

  /**
   * Writes key before response. A null value is rejected here, so callers that may hold null need
   * the adapter wrapped with nullSafe().
   */
  public override fun toJson(writer: JsonWriter, value_: AirQualityHourlyForecastViewData?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("key")
    stringAdapter.toJson(writer, value_.key)
    writer.name("response")
    airQualityHourlyForecastChartInstanceAdapter.toJson(writer, value_.response)
    writer.endObject()
  }
}
