/*
 * Converts OutboundLinkData to and from a JSON object with three required string fields, reusing
 * one Moshi String adapter for all of them. Reading matches keys against a prebuilt options table,
 * skips unknown keys, and throws on null or missing fields. Writing emits the fields in a fixed
 * order.
 */
package com.weather.corgikit.sdui.rendernodes

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class OutboundLinkDataJsonAdapter(moshi: Moshi) : JsonAdapter<OutboundLinkData>() {
  /**
   * selectName returns indexes in this order, so the 0, 1 and 2 branches below depend on it.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("iconUrl", "title", "url")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "iconUrl")

  override fun fromJson(reader: JsonReader): OutboundLinkData {
    var iconUrl: String? = null
    var url: String? = null
    var title: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      // A key present with a null value fails at once through unexpectedNull, while an absent key
      // fails only after endObject through missingProperty.
      when (reader.selectName(options)) {
        0 -> iconUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("iconUrl",
            "iconUrl", reader)
        1 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title",
            "title", reader)
        2 -> url = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url", "url",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()

    return OutboundLinkData(
        iconUrl = iconUrl ?: throw Util.missingProperty("iconUrl", "iconUrl", reader),
        title = title ?: throw Util.missingProperty("title", "title", reader),
        url = url ?: throw Util.missingProperty("url", "url", reader)
  )
  }

  override fun toJson(writer: JsonWriter, value_: OutboundLinkData?) {
    // Null is rejected rather than written, so callers needing JSON null must wrap this adapter
    // with nullSafe().
    if (value_ === null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("iconUrl")
    stringAdapter.toJson(writer, value_.iconUrl)

    writer.name("title")
    stringAdapter.toJson(writer, value_.title)

    writer.name("url")
    stringAdapter.toJson(writer, value_.url)

    writer.endObject()
  }

  override fun toString(): String = buildString(38) {
    append("GeneratedJsonAdapter(").append("OutboundLinkData").append(')')
  }
}
