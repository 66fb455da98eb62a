/*
 * Moshi adapter for HistoricalDailyForecastViewData. It requires both key and response, reads
 * response through the adapter moshi supplies for HistoricalDailyForecastInstanceData, and writes
 * both back in the same order.
 */
package com.weather.corgikit.sdui.viewdata

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class HistoricalDailyForecastViewDataJsonAdapter(moshi: Moshi) :
  JsonAdapter<HistoricalDailyForecastViewData>() {
  /**
   * selectName maps "key" to 0 and "response" to 1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("key", "response")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, setOf(), "key")

  private val historicalDailyForecastInstanceDataAdapter:
      JsonAdapter<HistoricalDailyForecastInstanceData> =
          moshi.adapter(HistoricalDailyForecastInstanceData::class.java, setOf(), "response")

  /**
   * The capacity 53 is 21 characters of prefix, 31 of class name and 1 closing parenthesis.
   */
  override fun toString(): String = buildString(53) {
      append("GeneratedJsonAdapter(").append("HistoricalDailyForecastViewData").append(')')
  }

  override fun fromJson(reader: JsonReader): HistoricalDailyForecastViewData {
    var key: String? = null
    var response: HistoricalDailyForecastInstanceData? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null for either name throws unexpectedNull at once. A name that is
        // absent is caught after the loop instead.
        0 -> key = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("key", "key", reader)
        1 -> response = historicalDailyForecastInstanceDataAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("response", "response", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Consumes the unknown name's value so the next hasNext call sees the following name.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Runs after endObject. For example, an object with only "key" throws missingProperty for
    // "response".
    return HistoricalDailyForecastViewData(
        key = key ?: throw Util.missingProperty("key", "key", reader),
        response = response ?: throw Util.missingProperty("response", "response", reader)
    )
  }

  /**
   * Writes key, then response, delegating the nested object to the same adapter used for reading
   * it.
   */
  override fun toJson(writer: JsonWriter, value_: HistoricalDailyForecastViewData?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("key")
    stringAdapter.toJson(writer, value_.key)
    writer.name("response")
    historicalDailyForecastInstanceDataAdapter.toJson(writer, value_.response)
    writer.endObject()
  }
}
