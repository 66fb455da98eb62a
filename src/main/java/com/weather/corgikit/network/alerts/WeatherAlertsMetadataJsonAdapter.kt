/*
 * Reads and writes WeatherAlertsMetadata as a JSON object with a single "next" field. The value is
 * delegated to a Long adapter obtained from Moshi, and unknown names are skipped while reading.
 */
package com.weather.corgikit.network.alerts

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class WeatherAlertsMetadataJsonAdapter(
  moshi: Moshi
) : JsonAdapter<WeatherAlertsMetadata>() {
  private val options: JsonReader.Options = JsonReader.Options.of("next")

  /**
   * javaObjectType requests the boxed Long type rather than the primitive long, matching the
   * field's Long? type.
   */
  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
      emptySet(), "next")

  override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("WeatherAlertsMetadata").append(')')
  }

  override fun fromJson(reader: JsonReader): WeatherAlertsMetadata {
    var next: Long? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A repeated "next" keeps the last value read.
        0 -> next = nullableLongAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An object without "next", such as {}, produces WeatherAlertsMetadata(next = null).
    return WeatherAlertsMetadata(
        next = next
    )
  }

  override fun toJson(writer: JsonWriter, value_: WeatherAlertsMetadata?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // The name is always emitted, whatever the value of next.
    writer.name("next")
    nullableLongAdapter.toJson(writer, value_.next)
    writer.endObject()
  }
}
