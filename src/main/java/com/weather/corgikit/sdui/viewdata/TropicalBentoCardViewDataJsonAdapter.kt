/*
 * Converts TropicalBentoCardViewData to and from a JSON object with a required "key" string and an
 * optional "response" object. The Moshi adapter for TropicalBentoCardInstanceData handles the
 * response, so "storms" parsing happens there. Reading fails unless key is present and non-null,
 * while response may be missing or null.
 */
package com.weather.corgikit.sdui.viewdata

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class TropicalBentoCardViewDataJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<TropicalBentoCardViewData>() {
  /**
   * selectName returns 0 for "key" and 1 for "response", matching the switch cases in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("key", "response")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "key")

  private val nullableTropicalBentoCardInstanceDataAdapter:
      JsonAdapter<TropicalBentoCardInstanceData?> =
      moshi.adapter(TropicalBentoCardInstanceData::class.java, emptySet(), "response")

  override fun toString(): String = "GeneratedJsonAdapter(TropicalBentoCardViewData)"

  public override fun fromJson(reader: JsonReader): TropicalBentoCardViewData {
    var key: String? = null
    var response: TropicalBentoCardInstanceData? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null for key fails right here, while the object is still being read.
        0 -> key = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("key", "key", reader)
        1 -> response = nullableTropicalBentoCardInstanceDataAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key that never appeared fails only after the whole object is consumed. For example,
    // {"response": null} reaches this point with key still null and throws.
    return TropicalBentoCardViewData(
        key = key ?: throw Util.missingProperty("key", "key", reader),
        response = response,
    )
  }

  public override fun toJson(writer: JsonWriter, value_: TropicalBentoCardViewData?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("key")
    stringAdapter.toJson(writer, value_.key)
    writer.name("response")
    nullableTropicalBentoCardInstanceDataAdapter.toJson(writer, value_.response)
    writer.endObject()
  }
}
