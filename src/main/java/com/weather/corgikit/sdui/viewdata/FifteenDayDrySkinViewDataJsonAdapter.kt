/*
 * Reads and writes FifteenDayDrySkinViewData as a two-key JSON object. fromJson collects "key" and
 * "response" into nullable locals and passes the nested object to the adapter Moshi resolves for
 * FifteenDayDrySkinInstanceData. It builds the result only after endObject, and toJson writes both
 * keys in a fixed order.
 */
package com.weather.corgikit.sdui.viewdata

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class FifteenDayDrySkinViewDataJsonAdapter(
  moshi: Moshi
) : JsonAdapter<FifteenDayDrySkinViewData>() {
  private val options: JsonReader.Options = JsonReader.Options.of("key", "response")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "key")

  /**
   * Parsing and writing of the whole nested response is handed to this adapter, so its own rules
   * apply inside "response".
   */
  private val fifteenDayDrySkinInstanceDataAdapter: JsonAdapter<FifteenDayDrySkinInstanceData> =
      moshi.adapter(FifteenDayDrySkinInstanceData::class.java, emptySet(), "response")

  override fun toString(): String = buildString(47) {
      append("GeneratedJsonAdapter(").append("FifteenDayDrySkinViewData").append(')')
    }

  override fun fromJson(reader: JsonReader): FifteenDayDrySkinViewData {
    var key: String? = null
    var response: FifteenDayDrySkinInstanceData? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> key = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("key", "key", reader)
        // A response that is present but null throws here, while an absent one throws
        // missingProperty after the loop.
        1 -> response = fifteenDayDrySkinInstanceDataAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("response", "response", reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Both properties are required, so an object such as {"key":"a"} fails with a missing
    // "response" error.
    return FifteenDayDrySkinViewData(
        key = key ?: throw Util.missingProperty("key", "key", reader),
        response = response ?: throw Util.missingProperty("response", "response", reader)
        )
  }

  override fun toJson(writer: JsonWriter, value_: FifteenDayDrySkinViewData?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("key")
    stringAdapter.toJson(writer, value_.key)
    writer.name("response")
    fifteenDayDrySkinInstanceDataAdapter.toJson(writer, value_.response)
    writer.endObject()
  }
}
