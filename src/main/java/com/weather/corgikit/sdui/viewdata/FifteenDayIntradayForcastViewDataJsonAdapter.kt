/*
 * Converts FifteenDayIntradayForcastViewData to and from a two-field JSON object using Moshi.
 * Reading matches each name against a prebuilt option table, hands the value to that field's
 * adapter, skips unknown names, and throws if either field is null or absent. Writing emits "key"
 * and then "response".
 */
package com.weather.corgikit.sdui.viewdata

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress(
  "DEPRECATION_ERROR", "unused", "USELESS_CAST", "REDUNDANT_PROJECTION",
)
public class FifteenDayIntradayForcastViewDataJsonAdapter(moshi: Moshi) :
    JsonAdapter<FifteenDayIntradayForcastViewData>() {
  /**
   * The order sets the indexes that selectName returns: 0 for "key", 1 for "response", and -1 for
   * any other name.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of("key",
          "response")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "key")

  private val fifteenDayIntradayForcastInstanceDataAdapter: JsonAdapter<FifteenDayIntradayForcastInstanceData>
      = moshi.adapter(FifteenDayIntradayForcastInstanceData::class.java, emptySet(), "response")

  public override fun toString(): String = "GeneratedJsonAdapter(FifteenDayIntradayForcastViewData)"

  public override fun fromJson(reader: JsonReader): FifteenDayIntradayForcastViewData {
    // Both fields stay nullable until endObject, so a field that is missing is reported only after
    // the whole object has been read.
    var key: String? = null
    var response: FifteenDayIntradayForcastInstanceData? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        0 -> key = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("key", "key",
            reader)

        // If a name repeats in the input, the later value overwrites the earlier one.
        1 -> response = this.fifteenDayIntradayForcastInstanceDataAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("response", "response", reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return FifteenDayIntradayForcastViewData(
        key = key ?: throw Util.missingProperty("key", "key", reader),
        response = response ?: throw Util.missingProperty("response", "response", reader))
  }

  public override fun toJson(writer: JsonWriter, value_: FifteenDayIntradayForcastViewData?):
      Unit {
    // A null value throws here; wrapping the adapter with nullSafe writes JSON null instead.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("key")
    this.stringAdapter.toJson(writer, value_.key)
    writer.name("response")
    this.fifteenDayIntradayForcastInstanceDataAdapter.toJson(writer, value_.response)
    writer.endObject()
  }
}
