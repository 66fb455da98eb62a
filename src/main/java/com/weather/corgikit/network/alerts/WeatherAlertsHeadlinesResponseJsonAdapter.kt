/*
 * Converts WeatherAlertsHeadlinesResponse to and from JSON with Moshi's streaming reader and
 * writer. Each of the two fields is handed to a nested adapter that is obtained from the Moshi
 * instance at construction. fromJson matches names against a prebuilt options list, so the order
 * of fields in the input does not matter and unknown fields are skipped. toJson always writes both
 * names in a fixed order.
 */
package com.weather.corgikit.network.alerts

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class WeatherAlertsHeadlinesResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<WeatherAlertsHeadlinesResponse>() {
  /**
   * selectName returns the position in this list: 0 for "metadata", 1 for "alerts", and -1 for
   * anything else.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("metadata", "alerts")

  private val nullableWeatherAlertsMetadataAdapter:
      JsonAdapter<WeatherAlertsMetadata?> = moshi.adapter(WeatherAlertsMetadata::class.java, emptySet(),
      "metadata")

  private val nullableListOfWeatherAlertHeadlineAdapter:
      JsonAdapter<List<WeatherAlertHeadline>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      WeatherAlertHeadline::class.java), emptySet(), "alerts")

  override fun toString(): String = buildString(52) {
      append("GeneratedJsonAdapter(").append("WeatherAlertsHeadlinesResponse").append(')')
  }

  override fun fromJson(reader: JsonReader): WeatherAlertsHeadlinesResponse {
    var metadata: WeatherAlertsMetadata? = null
    var alerts: List<WeatherAlertHeadline>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // If a name repeats in the input, each read overwrites the previous value, so the last
        // occurrence wins.
        0 -> metadata = nullableWeatherAlertsMetadataAdapter.fromJson(reader)
        1 -> alerts = nullableListOfWeatherAlertHeadlineAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Both the name and its value must be consumed so that the next hasNext and selectName
          // calls start at the following name.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A field absent from the input stays null. For example, {"alerts":[]} yields null metadata
    // and an empty alert list.
    return WeatherAlertsHeadlinesResponse(
        metadata = metadata,
        alerts = alerts
    )
  }

  override fun toJson(writer: JsonWriter, value_: WeatherAlertsHeadlinesResponse?) {
    // A null top-level value is rejected here instead of being written as JSON null.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("metadata")
    nullableWeatherAlertsMetadataAdapter.toJson(writer, value_.metadata)
    writer.name("alerts")
    nullableListOfWeatherAlertHeadlineAdapter.toJson(writer, value_.alerts)
    writer.endObject()
  }
}
