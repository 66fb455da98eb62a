/*
 * Converts Details to and from a JSON object whose only known key is alertDetail, handing the
 * nested value to Moshi's adapter for AlertDetail. Unknown keys are skipped, and an absent or null
 * alertDetail yields null.
 */
package com.weather.corgikit.sdui.viewdata

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class DetailsJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Details>() {
  private val options: JsonReader.Options = JsonReader.Options.of("alertDetail")

  private val nullableAlertDetailAdapter: JsonAdapter<AlertDetail?> =
      moshi.adapter(AlertDetail::class.java, emptySet(), "alertDetail")

  override fun toString(): String = buildString(29) {
      append("GeneratedJsonAdapter(").append("Details").append(')') }

  /**
   * Always returns a new Details. A repeated alertDetail key keeps its last value.
   */
  override fun fromJson(reader: JsonReader): Details {
    var alertDetail: AlertDetail? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
            alertDetail = nullableAlertDetailAdapter.fromJson(reader)
        }
        -1 -> {
            // Unknown name, skip it.
            reader.skipName()
            reader.skipValue()
        }
      }
    }
    reader.endObject()
    return Details(
      alertDetail = alertDetail
    )
  }

  /**
   * A null Details throws rather than writing JSON null. A null alertDetail is passed on to the
   * nested adapter.
   */
  override fun toJson(writer: JsonWriter, value_: Details?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("alertDetail")
    nullableAlertDetailAdapter.toJson(writer, value_.alertDetail)
    writer.endObject()
  }
}
