/*
 * Converts WhenWillItRainViewData to and from a JSON object with a required "key" string and an
 * optional "response" object, handing the response to the Moshi adapter for
 * WhenWillItRainInstanceData.
 */
package com.weather.corgikit.sdui.viewdata

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class WhenWillItRainViewDataJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<WhenWillItRainViewData>() {
  private val options: JsonReader.Options = JsonReader.Options.of("key", "response")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "key")

  private val nullableWhenWillItRainInstanceDataAdapter:
      JsonAdapter<WhenWillItRainInstanceData?> =
      moshi.adapter(WhenWillItRainInstanceData::class.java, emptySet(), "response")

  public override fun toString(): String = "GeneratedJsonAdapter(WhenWillItRainViewData)"

  public override fun fromJson(reader: JsonReader): WhenWillItRainViewData {
    var key: String? = null
    var response: WhenWillItRainInstanceData? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // key is non-null in the data class, so an explicit JSON null fails immediately with an
        // unexpected-null error naming the field.
        0 -> key = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("key", "key", reader)
        1 -> response = nullableWhenWillItRainInstanceDataAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A missing "key" is reported only here, after the whole object has been read; a missing
    // "response" simply stays null.
    return WhenWillItRainViewData(
        key = key ?: throw Util.missingProperty("key", "key", reader),
        response = response
    )
  }

  /**
   * Writes key first and response second; a null response is passed to the nested adapter rather
   * than skipped here.
   */
  public override fun toJson(writer: JsonWriter, value_: WhenWillItRainViewData?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("key")
    stringAdapter.toJson(writer, value_.key)
    writer.name("response")
    nullableWhenWillItRainInstanceDataAdapter.toJson(writer, value_.response)
    writer.endObject()
  }
}
