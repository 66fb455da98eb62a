/*
 * Reads and writes DailyMosquitoViewData as a JSON object with a required key string and an
 * optional response object, which is handed to the DailyMosquitoInstanceData adapter obtained from
 * Moshi. fromJson accepts the fields in any order, skips unknown names, and checks for key only
 * after the object ends. No bitmask or reflection is needed, since neither property has a default.
 */
package com.weather.corgikit.sdui.viewdata

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * [JsonAdapter] for [DailyMosquitoViewData].
 *
 * @param moshi the [Moshi] instance being used to create this adapter
 */
public class DailyMosquitoViewDataJsonAdapter(
  moshi: Moshi
) : JsonAdapter<DailyMosquitoViewData>() {
  /**
   * Index 0 is key and index 1 is response, matching the when branches below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("key", "response")

  private val stringAdapter: JsonAdapter<String> =
    moshi.adapter(String::class.java, emptySet(), "key")

  private val nullableDailyMosquitoInstanceDataAdapter:
      JsonAdapter<DailyMosquitoInstanceData?> =
    moshi.adapter(DailyMosquitoInstanceData::class.java, emptySet(),
        "response")

  public override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("DailyMosquitoViewData").append(')') }

  public override fun fromJson(reader: JsonReader): DailyMosquitoViewData {
    reader.beginObject()
    var key: String? = null
    var response: DailyMosquitoInstanceData? = null

    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        // A JSON null key throws here; an absent key is caught after the loop by missingProperty.
        0 -> key = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "key", "key", reader)
        // The adapter is typed nullable, so a JSON null and an absent response both leave response
        // null.
        1 -> response = nullableDailyMosquitoInstanceDataAdapter.fromJson(reader)
      }
    }

    reader.endObject()
    return DailyMosquitoViewData(
        key = key
            ?: throw Util.missingProperty("key", "key", reader),
        response = response
    )
  }

  /**
   * Writes both names every time, passing a null response on to the nested adapter.
   */
  public override fun toJson(writer: JsonWriter, value_: DailyMosquitoViewData?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("key")
    stringAdapter.toJson(writer, value_.key)
    writer.name("response")
    nullableDailyMosquitoInstanceDataAdapter.toJson(writer, value_.response)
    writer.endObject()
  }
}
