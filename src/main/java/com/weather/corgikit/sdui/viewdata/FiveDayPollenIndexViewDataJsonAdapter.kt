/*
 * Converts between a JSON object with "key" and "response" members and FiveDayPollenIndexViewData,
 * using Moshi's string adapter and the adapter for FiveDayPollenIndexInstanceData. Reading matches
 * each member name against a prebuilt options table and skips unrecognised names. Both members
 * must be present and non-null, or reading fails. Writing always emits both members in a fixed
 * order.
 */
package com.weather.corgikit.sdui.viewdata

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class FiveDayPollenIndexViewDataJsonAdapter(moshi: Moshi) :
    JsonAdapter<FiveDayPollenIndexViewData>() {
  /**
   * The order here sets the selectName indexes, so 0 means "key" and 1 means "response" in
   * fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("key", "response")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "key")

  private val fiveDayPollenIndexInstanceDataAdapter: JsonAdapter<FiveDayPollenIndexInstanceData> =
      moshi.adapter(FiveDayPollenIndexInstanceData::class.java, emptySet(), "response")

  public override fun toString(): String = buildString(48) {
      this@buildString.append("GeneratedJsonAdapter(").append("FiveDayPollenIndexViewData")
      this@buildString.append(')') }

  public override fun fromJson(reader: JsonReader): FiveDayPollenIndexViewData {
    var key: String? = null
    var response: FiveDayPollenIndexInstanceData? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null throws at once, and a repeated name keeps its last value.
        0 -> key = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("key", "key", reader)
        1 -> response = fiveDayPollenIndexInstanceDataAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("response", "response", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Absent members are detected only here, after the whole object has been consumed.
    return FiveDayPollenIndexViewData(
        key = key ?: throw Util.missingProperty("key", "key", reader),
        response = response ?: throw Util.missingProperty("response", "response", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: FiveDayPollenIndexViewData?) {
    // A null value cannot be written here; callers wrap the adapter with nullSafe() instead.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("key")
    stringAdapter.toJson(writer, value_.key)
    writer.name("response")
    fiveDayPollenIndexInstanceDataAdapter.toJson(writer, value_.response)
    writer.endObject()
  }
}
