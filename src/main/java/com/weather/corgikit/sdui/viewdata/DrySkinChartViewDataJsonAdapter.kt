/*
 * Converts DrySkinChartViewData to and from a JSON object with two required members: the string
 * "key" and the object "response". The response value is delegated to a DrySkinChartInstance
 * adapter looked up from Moshi when this adapter is constructed. Reading keeps the last value of a
 * repeated name, skips unknown names, and fails if either member is null or absent. Writing emits
 * "key" and then "response", and rejects a null value.
 */
package com.weather.corgikit.sdui.viewdata

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Moshi adapter for [DrySkinChartViewData].
 */
class DrySkinChartViewDataJsonAdapter(
  moshi: Moshi
) : JsonAdapter<DrySkinChartViewData>() {
  /**
   * selectName returns 0 for "key", 1 for "response" and -1 for unmatched names, which the when
   * branches below depend on.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("key", "response")

  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "key")

  private val drySkinChartInstanceAdapter: JsonAdapter<DrySkinChartInstance> =
      moshi.adapter(DrySkinChartInstance::class.java, emptySet(), "response")

  override fun fromJson(reader: JsonReader): DrySkinChartViewData {
    var key: String? = null
    var response: DrySkinChartInstance? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> key = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("key", "key", reader)

        1 -> response = drySkinChartInstanceAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("response", "response", reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping both the name and its value lets extra server fields pass without failing the
          // parse.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Missing members are reported only here, after endObject, so a payload lacking "key" fails
    // even if "response" is valid.
    return DrySkinChartViewData(
        key = key ?: throw Util.missingProperty("key", "key", reader),
        response = response ?: throw Util.missingProperty("response", "response", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: DrySkinChartViewData?) {
    // To write a nullable value, callers must wrap this adapter with nullSafe().
    if (value_ == null) {
      throw NullPointerException(
          "value_ was null! Wrap in .nullSafe() to write nullable values."
      )
    }
    writer.beginObject()
    writer.name("key")
    stringAdapter.toJson(writer, value_.key)
    writer.name("response")
    drySkinChartInstanceAdapter.toJson(writer, value_.response)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter($GEN_DRY_SKIN_CHART_VIEW_DATA)"

  companion object {
    private const val GEN_DRY_SKIN_CHART_VIEW_DATA = "DrySkinChartViewData"
  }
}
